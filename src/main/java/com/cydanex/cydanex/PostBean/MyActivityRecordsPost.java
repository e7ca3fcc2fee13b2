/*
 * Requests a page of the user's events. type chooses current or past, and Pagination chooses the
 * page. Each field stays null until its setter is called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/activity_list: {session, type ("0" current, "1" past events), pagination}.
 */
public class MyActivityRecordsPost {
    private Session session;
    private String type;
    private Pagination pagination;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
