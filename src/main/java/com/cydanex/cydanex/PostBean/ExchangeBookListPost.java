/*
 * Carries the session and a Pagination for one page of the exchange list. Each stays null until
 * its setter is called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/exchange_list: {session, pagination}.
 */
public class ExchangeBookListPost {
    private Session session;
    private Pagination pagination;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
