/*
 * Same route as SharePost with one more field, is_url. Every field is set by its own setter and
 * stays null until then, so callers fill only the ids they have for the chapter being shared.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/share_new for a lesson chapter: {session, book_id, ceo_id, chapter_id, type,
 * is_url}.
 */
public class ShuTongSharePost {
    private Session session;
    private String book_id;
    private String ceo_id;
    private String chapter_id;
    private String type;
    private String is_url;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setCeo_id(String ceo_id) {
        this.ceo_id = ceo_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIs_url(String is_url) {
        this.is_url = is_url;
    }
}
