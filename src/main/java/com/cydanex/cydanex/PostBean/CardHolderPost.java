package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/account: {session, state, pagination}; state "0" asks for the unused cards.
 */
public class CardHolderPost {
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
