/*
 * Session, order_sn and order_id are fixed at construction with no setters, so each payment check
 * builds a new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /order/query_order: {session, order_sn, order_id}.
 */
public class CheckIsPayPost {
    private Session session;
    private String order_sn;
    private String order_id;

    public CheckIsPayPost(Session session, String order_sn, String order_id) {
        this.session = session;
        this.order_sn = order_sn;
        this.order_id = order_id;
    }
}
