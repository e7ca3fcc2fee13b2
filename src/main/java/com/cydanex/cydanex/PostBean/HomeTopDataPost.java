package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/assortment and /home/data: {session, goods_cattype} ("1" reading, "2" 桌创), and for
 * /home/data the device ("Android", or "Android 8848").
 */
public class HomeTopDataPost {
    private Session session;
    private String goods_cattype;
    private String device;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setGoods_cattype(String goods_cattype) {
        this.goods_cattype = goods_cattype;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
