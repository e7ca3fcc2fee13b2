package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/assortment: {session, goods_cattype} ("1" reading, "2" 桌创).
 */
public class HomeTopDataPost {
    private Session session;
    private String goods_cattype;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setGoods_cattype(String goods_cattype) {
        this.goods_cattype = goods_cattype;
    }
}
