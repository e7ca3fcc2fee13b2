package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/sign and /user/sign_top: {session}.
 */
public class SignTopPost {
    private Session session;

    public void setSession(Session session) {
        this.session = session;
    }
}
