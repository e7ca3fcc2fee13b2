package com.cydanex.cydanex.PostBean;

/**
 * The /user/fast_login request: sign-in with the mobile whose SMS code the user typed.
 */
public class FastLoginPost {
    private String mobile;
    private String country_code;
    private String uuid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
