/*
 * Wraps the order one level down, so reading it takes getData().getOrder(), and either call
 * returns null when its block is absent.
 */
package com.cydanex.cydanex.Bean;

/**
 * Answer of /order/index and /order/activity_order: data.order.
 */
public class OrderInfoBean {
    private OrderInfoData data;

    public OrderInfoData getData() {
        return data;
    }

    public static class OrderInfoData {
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }
    }
}
