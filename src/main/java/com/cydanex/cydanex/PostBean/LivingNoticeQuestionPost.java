package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /v1/live/question and /v1/live/comment: a page of one talk's questions or comments.
 */
public class LivingNoticeQuestionPost {
    private Session session;
    private int lid;
    private Pagination pagination;

    public LivingNoticeQuestionPost(Session session, int lid, Pagination pagination) {
        this.session = session;
        this.lid = lid;
        this.pagination = pagination;
    }
}
