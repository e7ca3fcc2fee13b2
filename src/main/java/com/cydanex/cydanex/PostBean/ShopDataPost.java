package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/courses: {session, cat_id, sorttype, goods_cattype, pagination}; sorttype 2 by
 * recommendation, 0 by reading count; goods_cattype 1 reading courses, 2 桌创.
 */
public class ShopDataPost {
    private Session session;
    private String cat_id;
    private int sorttype;
    private int goods_cattype;
    private Pagination pagination;

    public ShopDataPost(Session session, String cat_id, int sorttype, int goods_cattype, Pagination pagination) {
        this.session = session;
        this.cat_id = cat_id;
        this.sorttype = sorttype;
        this.goods_cattype = goods_cattype;
        this.pagination = pagination;
    }

    /** Every category of the section (cat_id none). */
    public ShopDataPost(Session session, int sorttype, int goods_cattype, Pagination pagination) {
        this(session, null, sorttype, goods_cattype, pagination);
    }
}
