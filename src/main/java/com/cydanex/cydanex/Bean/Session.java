package com.cydanex.cydanex.Bean;

import java.io.Serializable;

/**
 * The signed-in session the server issues (sid, uid); sent back with requests as {"sid","uid"}.
 */
public class Session implements Serializable {
    public String sid = "";
    public String uid = "";

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
