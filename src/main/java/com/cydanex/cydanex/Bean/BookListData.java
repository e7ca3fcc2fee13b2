/*
 * Holds one page of books: getData() leads to the book list and getPaginated() to the page count,
 * and each of them is null when its block is absent.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The answer of /home/booklist: one page of books and the page count.
 */
public class BookListData {
    private DataEntity data;
    private PaginatedEntity paginated;

    public DataEntity getData() {
        return data;
    }

    public PaginatedEntity getPaginated() {
        return paginated;
    }

    public static class DataEntity {
        private List<BookListBean> booklist;

        public List<BookListBean> getBooklist() {
            return booklist;
        }
    }

    public static class PaginatedEntity {
        /**
         * Stays 0 when it is never filled, because an int field defaults to 0.
         */
        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }
}
