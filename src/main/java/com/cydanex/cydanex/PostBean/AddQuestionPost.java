package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of the live talk's actions: {session, lid} for a like (/v1/live/operation) or a reservation
 * (/v1/live/yuyue), with content for a comment (/v1/live/add_comment) or question for a question
 * (/v1/live/add_question).
 */
public class AddQuestionPost {
    private Session session;
    private int lid;
    private String content;
    private String question;

    public AddQuestionPost(Session session, int lid) {
        this.session = session;
        this.lid = lid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
