/*
 * Holds the points balance and one page of point records under data, with paging of the
 * CardHolderData type.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/points: the balance (data.pay_points) and a page of point records, newest first.
 */
public class MineJifenData {
    private MineJifenDataBean data;
    private CardHolderData.Paginated paginated;

    public MineJifenDataBean getData() {
        return data;
    }

    public CardHolderData.Paginated getPaginated() {
        return paginated;
    }

    public static class MineJifenDataBean {
        /**
         * The balance is text: Integer.parseInt("860") gives 860, and null throws
         * NumberFormatException.
         */
        private String pay_points;
        private List<MineJifenListData> list;

        public String getPay_points() {
            return pay_points;
        }

        public List<MineJifenListData> getList() {
            return list;
        }
    }

    public static class MineJifenListData {
        private String text;
        /**
         * The record's points are text as received; nothing here parses or sums them.
         */
        private String points;
        private String add_time;

        public String getText() {
            return text;
        }

        public String getPoints() {
            return points;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
