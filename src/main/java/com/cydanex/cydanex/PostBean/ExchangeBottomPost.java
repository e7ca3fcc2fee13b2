/*
 * Session, cat_id and Pagination are fixed by the constructor with no setters. Moving to another
 * page or category means building a new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/exchange_bottom: {session, cat_id, pagination}.
 */
public class ExchangeBottomPost {
    private Session session;
    private String cat_id;
    private Pagination pagination;

    public ExchangeBottomPost(Session session, String cat_id, Pagination pagination) {
        this.session = session;
        this.cat_id = cat_id;
        this.pagination = pagination;
    }
}
