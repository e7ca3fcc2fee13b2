/*
 * Holds the points balance and the list of shop categories in one data block, with no paging.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/exchange_top: the user's points and the exchange shop's categories.
 */
public class ExchangeTopData {
    private ExchangeTopDataBean data;

    public ExchangeTopDataBean getData() {
        return data;
    }

    public static class ExchangeTopDataBean {
        /**
         * Text, not a number, and null when absent: "1500" must be parsed to 1500 before any
         * arithmetic.
         */
        private String points;
        private List<Category> category;

        public String getPoints() {
            return points;
        }

        public List<Category> getCategory() {
            return category;
        }
    }

    public static class Category {
        private String cat_id;
        /**
         * The category id is a string and is returned as received.
         */
        private String cat_name;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }
    }
}
