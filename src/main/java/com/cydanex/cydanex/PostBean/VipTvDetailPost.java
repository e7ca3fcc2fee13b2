/*
 * Carries the session and the video_id whose details are asked for. Each stays null until set.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/vip_detail: {session, video_id}.
 */
public class VipTvDetailPost {
    private Session session;
    private String video_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
