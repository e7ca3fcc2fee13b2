package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/booklist: {session, book_id, pagination, sort_type} (sort_type 1: most clicked
 * first, 0: newest first).
 */
public class BookListDataPost {
    private Session session;
    private String book_id;
    private Pagination pagination;
    private int sort_type;

    public BookListDataPost(Session session, String book_id, Pagination pagination) {
        this.session = session;
        this.book_id = book_id;
        this.pagination = pagination;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }
}
