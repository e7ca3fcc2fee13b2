/*
 * Carries the per-state order counts and one page of orders. getData() gives both, and
 * getPaginated() gives the paging block typed by ShopData. Each order nests its goods as an
 * OrderGoods, so a row reads the order's fields and getGoods()'s fields together. Fields default
 * to null when absent, or to 0 for can_pay.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /order/list: the user's order counts per state and one page of the orders of the state
 * asked for.
 */
public class MyorderData {
    private MyorderDataBean data;
    /**
     * The paging is typed by ShopData, while the points answers use CardHolderData's type.
     */
    private ShopData.Paginated paginated;

    public MyorderDataBean getData() {
        return data;
    }

    public ShopData.Paginated getPaginated() {
        return paginated;
    }

    public static class MyorderDataBean {
        private OrderCount order_count;
        private List<OrderLists> list;

        public OrderCount getOrder_count() {
            return order_count;
        }

        public List<OrderLists> getList() {
            return list;
        }
    }

    public static class OrderCount {
        /**
         * The per-state counts arrive as text: Integer.parseInt("12") gives 12, and null throws.
         */
        private String all;
        private String await_pay;
        private String pay;

        public String getAll() {
            return all;
        }

        public String getAwait_pay() {
            return await_pay;
        }

        public String getPay() {
            return pay;
        }
    }

    /**
     * One order. pay_status is the shown state ("待付款" / "已付款"); can_pay 1 when it may still be
     * paid, else msg says why not; type "3" is paid with points (integral).
     */
    public static class OrderLists {
        private String order_id;
        private String order_sn;
        /**
         * An int, so a missing value reads as 0, which is the same value as an order that may not
         * be paid.
         */
        private int can_pay;
        private String msg;
        /**
         * The state is display text, so compare it with the exact strings "待付款" or "已付款" using
         * equals.
         */
        private String pay_status;
        private String add_time;
        private String pay_time;
        /**
         * Type is text: "3".equals(getType()) tells a points order and also handles a null type.
         */
        private String type;
        /**
         * For type "3" the cost is in points here; this field and goods_amount are both strings
         * that must be parsed before arithmetic, e.g. "300" gives 300.
         */
        private String integral;
        private String goods_amount;
        private OrderGoods goods;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getCan_pay() {
            return can_pay;
        }

        public String getMsg() {
            return msg;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getType() {
            return type;
        }

        public String getIntegral() {
            return integral;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public OrderGoods getGoods() {
            return goods;
        }
    }

    public static class OrderGoods {
        private String goods_id;
        private String goods_name;
        private String ceo_name;
        private String goods_brief;
        private String goods_number;
        /**
         * The price is text: Double.parseDouble("29.9") gives 29.9.
         */
        private String market_price;
        private String goods_img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getCeo_name() {
            return ceo_name;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getGoods_img() {
            return goods_img;
        }
    }
}
