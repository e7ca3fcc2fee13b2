package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/comment: {session, book_id, pagination, comment_id}; with a comment_id the page
 * holds that comment's replies.
 */
public class DakaReadTalkPost {
    private Session session;
    private String book_id;
    private Pagination pagination;
    private String comment_id;

    public DakaReadTalkPost(Session session, String book_id, Pagination pagination) {
        this.session = session;
        this.book_id = book_id;
        this.pagination = pagination;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
