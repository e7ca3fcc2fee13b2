/*
 * Session and Pagination are fixed by the constructor, so each page of news is requested with a
 * new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/news: {session, pagination}.
 */
public class NotifyPost {
    private Session session;
    private Pagination pagination;

    public NotifyPost(Session session, Pagination pagination) {
        this.session = session;
        this.pagination = pagination;
    }
}
