package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * A request that carries only the session (/user/user, /user/user_new, /home/bottom, ...).
 */
public class UserDataBean {
    private Session session;

    public void setSession(Session session) {
        this.session = session;
    }
}
