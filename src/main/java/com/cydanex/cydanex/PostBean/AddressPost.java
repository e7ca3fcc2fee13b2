/*
 * Carries the session and a Pagination for one page of the user's addresses. Each field stays null
 * until its setter is called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/address: {session, pagination}.
 */
public class AddressPost {
    private Session session;
    private Pagination pagination;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
