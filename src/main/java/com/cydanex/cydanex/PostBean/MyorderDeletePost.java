package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /order/cancel: {session, order_id, state ("0" cancel an unpaid order, "1" delete)}.
 */
public class MyorderDeletePost {
    private Session session;
    private String order_id;
    private String state;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setState(String state) {
        this.state = state;
    }
}
