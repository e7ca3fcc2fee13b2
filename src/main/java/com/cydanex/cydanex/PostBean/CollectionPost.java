/*
 * Asks for one page of the user's collection. goods_cattype picks the kind and Pagination picks
 * the page. All three fields are filled by setters and stay null until set.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/collection: {session, goods_cattype ("1" lesson texts, "2" courses), pagination}.
 */
public class CollectionPost {
    private Session session;
    private String goods_cattype;
    private Pagination pagination;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setGoods_cattype(String goods_cattype) {
        this.goods_cattype = goods_cattype;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
