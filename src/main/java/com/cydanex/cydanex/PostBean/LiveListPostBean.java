/*
 * Carries the session and a Pagination for one page of the live list. Both stay null until their
 * setters are called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /v1/live/list: {session, pagination}.
 */
public class LiveListPostBean {
    private Session session;
    private Pagination pagination;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
