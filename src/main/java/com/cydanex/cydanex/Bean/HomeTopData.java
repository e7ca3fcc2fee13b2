package com.cydanex.cydanex.Bean;

/**
 * The top of the home page.
 */
public class HomeTopData {

    /** The book of the week. */
    public static class HomeOneBook {
        private String ceo_id;
        private String book_id;
        private String books_name;
        private String ceo_name;
        private String ceo_brief;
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

        public String getCeo_brief() {
            return ceo_brief;
        }

        public String getCeo_img() {
            return ceo_img;
        }
    }

    /** A category of a section (a tab of the category screens). */
    public static class Category {
        private String cat_id;
        private String cat_name;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }
    }
}
