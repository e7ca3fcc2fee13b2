package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/comment: {session, book_id, is_hide ("1": anonymous), content, comment_id}; with a
 * comment_id it is a reply to that comment.
 */
public class AddTalk {
    private Session session;
    private String book_id;
    private String is_hide;
    private String content;
    private String comment_id;

    public AddTalk(Session session, String book_id, String is_hide, String content) {
        this.session = session;
        this.book_id = book_id;
        this.is_hide = is_hide;
        this.content = content;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
