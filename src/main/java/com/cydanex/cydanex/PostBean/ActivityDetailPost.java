/*
 * Both fields start null and are filled through the setters before the object is sent; neither
 * setter checks its argument.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/activity_desc and /home/activity_detail: {session, activity_id}.
 */
public class ActivityDetailPost {
    private Session session;
    private String activity_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
