/*
 * Session and keywords are fixed at construction, so each search builds a new instance.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/search: {session, keywords}.
 */
public class SearchDataPost {
    private Session session;
    private String keywords;

    public SearchDataPost(Session session, String keywords) {
        this.session = session;
        this.keywords = keywords;
    }
}
