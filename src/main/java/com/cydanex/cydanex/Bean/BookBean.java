/*
 * Serializable holder for eight String fields describing one book (author, name, description,
 * purchase link, brief, image, recommendation, price). Being Serializable lets it travel in Intent
 * or Bundle extras. Each accessor only reads or writes its field.
 */
package com.cydanex.cydanex.Bean;

import java.io.Serializable;

public class BookBean implements Serializable
{

        private String book_author;
        private String books_name;
        private String goods_dsc;
        /**
         * Stored as given. Nothing here checks that it is a well-formed URL.
         */
        private String buy_url;
        private String book_brief;
        private String original_img;
        private String recommend_reason;
        /**
         * Held as a String, so any arithmetic or comparison needs the caller to parse it first.
         */
        private String shop_price;

        public String getBook_author() {
            return book_author;
        }

        public void setBook_author(String book_author) {
            this.book_author = book_author;
        }

        public String getBook_brief() {
            return book_brief;
        }

        public void setBook_brief(String book_brief) {
            this.book_brief = book_brief;
        }

        public String getBooks_name() {
            return books_name;
        }

        public void setBooks_name(String books_name) {
            this.books_name = books_name;
        }

        public String getBuy_url() {
            return buy_url;
        }

        public void setBuy_url(String buy_url) {
            this.buy_url = buy_url;
        }

        public String getGoods_dsc() {
            return goods_dsc;
        }

        public void setGoods_dsc(String goods_dsc) {
            this.goods_dsc = goods_dsc;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getRecommend_reason() {
            return recommend_reason;
        }

        public void setRecommend_reason(String recommend_reason) {
            this.recommend_reason = recommend_reason;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }
}
