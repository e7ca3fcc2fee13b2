package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * The /user/password request: the new password, with the old one (ModifyPassword) or with the
 * mobile a code was sent to (ChangePassword2Activity).
 */
public class ModifyPasswordPost {
    private Session session;
    private String country_code;
    private String mobile;
    private String old_password;
    private String new_password;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
