package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/exchange_book (exchange a book with a reading card): {session, ceo_id, book_id}.
 */
public class ExchangeBookPost {
    private Session session;
    private String ceo_id;
    private String book_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setCeo_id(String ceo_id) {
        this.ceo_id = ceo_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
}
