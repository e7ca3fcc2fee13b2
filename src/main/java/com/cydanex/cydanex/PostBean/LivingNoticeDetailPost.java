/*
 * Carries the session and the int lid. lid stays 0 if setLid is never called; session stays null.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /v1/live/detail: {session, lid}.
 */
public class LivingNoticeDetailPost {
    private Session session;
    private int lid;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }
}
