package com.cydanex.cydanex.Bean;

/**
 * The books that can be had in exchange.
 */
public class ExchangeBookListData {

    public static class ExchangeBookLists {
        private String ceo_id;
        private String book_id;
        private String books_name;
        private String ceo_name;
        private String goods_brief;
        private String ceo_img;

        public String getCeo_id() {
            return ceo_id;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getBooks_name() {
            return books_name;
        }

        public String getCeo_name() {
            return ceo_name;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public String getCeo_img() {
            return ceo_img;
        }
    }
}
