package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

import java.io.Serializable;

/**
 * Sign-up for an event's sessions: {session, activity_id, option (the chosen session ids)}. It is
 * also handed to PaywayOrderActivity (extra "activity_id") to order a paid event.
 */
public class ActivitySignPost implements Serializable {
    private Session session;
    private String activity_id;
    private String option;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
