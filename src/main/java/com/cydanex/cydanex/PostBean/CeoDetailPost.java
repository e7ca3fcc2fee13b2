/*
 * Session, ceo_id and goodstype are fixed at construction and there are no setters, so other
 * values need a new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/ceodetail: {session, ceo_id, goodstype} ("1" reading, "2" 桌创).
 */
public class CeoDetailPost {
    private Session session;
    private String ceo_id;
    private String goodstype;

    public CeoDetailPost(Session session, String ceo_id, String goodstype) {
        this.session = session;
        this.ceo_id = ceo_id;
        this.goodstype = goodstype;
    }
}
