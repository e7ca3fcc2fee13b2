/*
 * Requests a page of orders filtered by state, with Pagination choosing the page. Every field
 * stays null until its setter is called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /order/list: {session, state ("0" all, "1" awaiting payment, "2" paid), pagination}.
 */
public class MyorderPost {
    private Session session;
    private String state;
    private Pagination pagination;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
