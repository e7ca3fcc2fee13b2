package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of the lesson routes (/home/play, /home/goods, /home/like, /home/text, /home/program):
 * {session, book_id, ceo_id}.
 */
public class DakaReadPost {
    private Session session;
    private String book_id;
    private String ceo_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setCeo_id(String ceo_id) {
        this.ceo_id = ceo_id;
    }
}
