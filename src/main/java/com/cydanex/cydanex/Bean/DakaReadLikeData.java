/*
 * Models a response with a status node and a data node holding two lists: one of book entries and
 * one of entries that also carry a ceo_id. Both lists are stored and returned by reference, so
 * filling or editing a list after setting it changes what every reader sees. All fields start as
 * null, so a caller reading book_list or ceo_list must handle null separately from an empty list.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class DakaReadLikeData {

    private StatusEntity status;
    private DataReadLike data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataReadLike getData() {
        return data;
    }

    public void setData(DataReadLike data) {
        this.data = data;
    }

    public static class DataReadLike {
        /**
         * The two lists are independent. Nothing links an entry in book_list to one in ceo_list,
         * even when both carry the same book_id.
         */
        private List<BookLike> book_list;
        private List<CeoLike> ceo_list;

        public List<BookLike> getBook_list() {
            return book_list;
        }

        public void setBook_list(List<BookLike> book_list) {
            this.book_list = book_list;
        }

        public List<CeoLike> getCeo_list() {
            return ceo_list;
        }

        public void setCeo_list(List<CeoLike> ceo_list) {
            this.ceo_list = ceo_list;
        }

        /**
         * Holds only an id, a name and an image string per book, fewer fields than CeoLike, so
         * code that shows both kinds must not expect goods_name or goods_brief here.
         */
        public static class BookLike {

            private String book_id;
            private String books_name;
            private String original_img;

            public String getBook_id() {
                return book_id;
            }

            public void setBook_id(String book_id) {
                this.book_id = book_id;
            }

            public String getBooks_name() {
                return books_name;
            }

            public void setBooks_name(String books_name) {
                this.books_name = books_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }
        }

        /**
         * Carries book_id, books_name and original_img like BookLike, plus ceo_id, goods_name and
         * goods_brief. The two classes share field names only and have no common parent type, so
         * one cannot stand in for the other.
         */
        public static class CeoLike {

            private String ceo_id;
            private String book_id;
            private String books_name;
            private String goods_name;
            private String original_img;
            private String goods_brief;

            public String getCeo_id() {
                return ceo_id;
            }

            public void setCeo_id(String ceo_id) {
                this.ceo_id = ceo_id;
            }

            public String getBook_id() {
                return book_id;
            }

            public void setBook_id(String book_id) {
                this.book_id = book_id;
            }

            public String getBooks_name() {
                return books_name;
            }

            public void setBooks_name(String books_name) {
                this.books_name = books_name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }

            public String getGoods_brief() {
                return goods_brief;
            }

            public void setGoods_brief(String goods_brief) {
                this.goods_brief = goods_brief;
            }
        }
    }
}
