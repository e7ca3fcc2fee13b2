package com.cydanex.cydanex.Bean;

/**
 * Body of /user/operation: an operation of the given type on a comment or a chapter (type "2"
 * likes the comment).
 */
public class Comment {
    private Session session;
    private String book_id;
    private String type;
    private String comment_id;
    private String chapter_id;

    public Comment(Session session, String book_id, String type, String comment_id, String chapter_id) {
        this.session = session;
        this.book_id = book_id;
        this.type = type;
        this.comment_id = comment_id;
        this.chapter_id = chapter_id;
    }
}
