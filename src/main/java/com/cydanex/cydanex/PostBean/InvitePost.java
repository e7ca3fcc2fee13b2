/*
 * Both friend routes share this class. Session and Pagination are fixed by the constructor, so
 * each new page needs a new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/friends and /user/friends_pay: {session, pagination}.
 */
public class InvitePost {
    private Session session;
    private Pagination pagination;

    public InvitePost(Session session, Pagination pagination) {
        this.session = session;
        this.pagination = pagination;
    }
}
