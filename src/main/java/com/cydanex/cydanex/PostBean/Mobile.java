package com.cydanex.cydanex.PostBean;

/**
 * The /user/sms and /user/callby request: the mobile a code goes to.
 */
public class Mobile {
    private String country_code;
    private String mobile;

    public Mobile(String country_code, String mobile) {
        this.country_code = country_code;
        this.mobile = mobile;
    }
}
