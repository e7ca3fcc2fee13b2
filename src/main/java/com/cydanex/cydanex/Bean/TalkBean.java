/*
 * Holds one comment's fields. Only vote_count and re_id have setters, so a list can change the
 * like state and count on the held item without reloading the comments.
 */
package com.cydanex.cydanex.Bean;

/**
 * One comment in a list; re_id is 1 when the signed-in user has liked it.
 */
public class TalkBean {
    private String comment_id;
    private String user_name;
    private String user_picture;
    private String content;
    /**
     * The count is kept as text, so raising or lowering it means the caller parses the number and
     * formats it back.
     */
    private String vote_count;
    private int re_id;

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_picture() {
        return user_picture;
    }

    public String getContent() {
        return content;
    }

    public String getVote_count() {
        return vote_count;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public int getRe_id() {
        return re_id;
    }

    public void setRe_id(int re_id) {
        this.re_id = re_id;
    }
}
