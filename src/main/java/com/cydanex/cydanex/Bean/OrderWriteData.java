/*
 * Holds the goods to exchange and the list of the user's addresses under one data block, read
 * through getData() with no paging.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/exchange_info: the goods with the quantity and its total points, and the user's
 * addresses.
 */
public class OrderWriteData {
    private OrderWriteDataBean data;

    public OrderWriteDataBean getData() {
        return data;
    }

    public static class OrderWriteDataBean {
        private OrderWriteGoods goods;
        /**
         * Null when the answer carries no address array, which is not the same as an empty list.
         */
        private List<AddressLists> address;

        public OrderWriteGoods getGoods() {
            return goods;
        }

        public List<AddressLists> getAddress() {
            return address;
        }
    }

    public static class OrderWriteGoods {
        private String goods_name;
        /**
         * The quantity is text: Integer.parseInt("2") gives 2.
         */
        private String num;
        private String exchange_integral;
        /**
         * The total is read as given and is not computed here from num and exchange_integral; all
         * three are strings.
         */
        private String total_integral;
        private String goods_img;

        public String getGoods_name() {
            return goods_name;
        }

        public String getNum() {
            return num;
        }

        public String getExchange_integral() {
            return exchange_integral;
        }

        public String getTotal_integral() {
            return total_integral;
        }

        public String getGoods_img() {
            return goods_img;
        }
    }
}
