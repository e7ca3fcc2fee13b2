/*
 * Session and Pagination are set once in the constructor with no setters, so every page of points
 * uses a new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/points: {session, pagination}.
 */
public class MineJifenPost {
    private Session session;
    private Pagination pagination;

    public MineJifenPost(Session session, Pagination pagination) {
        this.session = session;
        this.pagination = pagination;
    }
}
