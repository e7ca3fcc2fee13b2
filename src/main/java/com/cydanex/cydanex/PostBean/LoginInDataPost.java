/*
 * Holds either a mobile sign-in (country_code, mobile, password) or a third-party one (type,
 * userinfo), plus uuid. Every field is set separately and stays null until its setter runs, so one
 * instance can carry both sets at once.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.UserThirdBean;

/**
 * The /user/signin request: mobile and password, or a third-party identity (type, userinfo);
 * is_relevance "1" binds that identity to the mobile.
 */
public class LoginInDataPost {
    private String country_code;
    private String mobile;
    private String password;
    private String uuid;
    private String type;
    private String is_relevance;
    /**
     * Goes with type for a third-party sign-in. It stays null for a plain mobile and password
     * sign-in.
     */
    private UserThirdBean userinfo;

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIs_relevance(String is_relevance) {
        this.is_relevance = is_relevance;
    }

    public void setUserinfo(UserThirdBean userinfo) {
        this.userinfo = userinfo;
    }
}
