package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/activity: type "0" for the current events, "1" for a page of the past ones.
 */
public class ActivityPost {
    private Session session;
    private String type;
    private Pagination pagination;

    public ActivityPost(Session session, String type, Pagination pagination) {
        this.session = session;
        this.type = type;
        this.pagination = pagination;
    }
}
