package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/check_play: {session, book_id} for a lesson, {session, video_id} for a programme.
 */
public class CheckPlayPost {
    private Session session;
    private String book_id;
    private String video_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
