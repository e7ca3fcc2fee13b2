package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

import java.util.List;

/**
 * Body of /user/news_state: the messages (article_id) and what to do with them (status "0" mark
 * read, "1" delete).
 */
public class NotifyStatePost {
    private Session session;
    private List<String> article_id;
    private String status;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setArticle_id(List<String> article_id) {
        this.article_id = article_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
