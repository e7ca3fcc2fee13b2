package com.cydanex.cydanex.Bean;

import java.io.Serializable;

/**
 * A third-party identity (QQ, WeChat, Weibo) as the sign-in service reports it; sent as "userinfo"
 * with /user/signin and handed to BundThirdActivity as the "userThird" extra.
 */
public class UserThirdBean implements Serializable {
    private String type;
    private String user_id;
    private String nickname;
    private String headimgurl;
    private String sex;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
