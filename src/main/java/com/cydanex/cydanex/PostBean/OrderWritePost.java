/*
 * Carries session, goods_id and num for the exchange info request. num is a string, and each field
 * stays null until set.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/exchange_info: {session, goods_id, num}.
 */
public class OrderWritePost {
    private Session session;
    private String goods_id;
    private String num;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
