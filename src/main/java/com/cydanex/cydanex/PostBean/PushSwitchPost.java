package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /push/switch: type 1 the message push (is_can_push), 0 the sign-in reminder
 * (is_sign_push); open 1 on, 0 off.
 */
public class PushSwitchPost {
    private Session session;
    private int open;
    private int type;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setType(int type) {
        this.type = type;
    }
}
