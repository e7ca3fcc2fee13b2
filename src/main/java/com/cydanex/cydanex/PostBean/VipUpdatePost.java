/*
 * Carries only the session, which stays null until setSession is called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/card_up: {session}.
 */
public class VipUpdatePost {
    private Session session;

    public void setSession(Session session) {
        this.session = session;
    }
}
