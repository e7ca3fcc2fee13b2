/*
 * Carries the session and the id of the book to buy. Both fields stay null until their setters are
 * called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/buy_book: {session, book_id}.
 */
public class BuyBookPost {
    private Session session;
    private String book_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
}
