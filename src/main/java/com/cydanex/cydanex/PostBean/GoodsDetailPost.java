/*
 * Carries the session and the goods_id whose exchange details are asked for. Each stays null until
 * set.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/exchange_detail: {session, goods_id}.
 */
public class GoodsDetailPost {
    private Session session;
    private String goods_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
