package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/edit: the session and the fields to change (sex "1"/"2", birthday "yyyy-MM-dd",
 * nick_name); fields left null are not sent.
 */
public class PersonInfoUpdatePost {
    private Session session;
    private String sex;
    private String birthday;
    private String nick_name;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
