/*
 * Session and Pagination are fixed by the constructor with no setters, so each page of exchange
 * history needs a new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/exchange_history: {session, pagination}.
 */
public class JifenRecordsPost {
    private Session session;
    private Pagination pagination;

    public JifenRecordsPost(Session session, Pagination pagination) {
        this.session = session;
        this.pagination = pagination;
    }
}
