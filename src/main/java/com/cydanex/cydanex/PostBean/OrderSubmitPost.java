/*
 * Session, goods_id, address_id and num, all strings, are fixed at construction with no setters. A
 * changed quantity or address needs a new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/exchange_order: {session, goods_id, address_id, num}.
 */
public class OrderSubmitPost {
    private Session session;
    private String goods_id;
    private String address_id;
    private String num;

    public OrderSubmitPost(Session session, String goods_id, String address_id, String num) {
        this.session = session;
        this.goods_id = goods_id;
        this.address_id = address_id;
        this.num = num;
    }
}
