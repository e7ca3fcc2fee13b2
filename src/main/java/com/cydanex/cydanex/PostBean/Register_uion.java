package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * The /user/signup request: a new account for the mobile with its password (no session yet).
 */
public class Register_uion {
    private Session session;
    private String uuid;
    private String password;
    private String mobile;
    private String country_code;

    public Register_uion(Session session, String uuid, String password, String mobile, String country_code) {
        this.session = session;
        this.uuid = uuid;
        this.password = password;
        this.mobile = mobile;
        this.country_code = country_code;
    }
}
