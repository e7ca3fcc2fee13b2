package com.cydanex.cydanex.Bean;

/**
 * An order as /order/index and /order/activity_order answer it (data.order).
 */
public class OrderBean {
    private String order_id;
    private String order_sn;
    private String order_amount;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }
}
