package com.cydanex.cydanex.Bean;

/**
 * The top of the home page.
 */
public class HomeTopData {

    /** The live talk shown on the home page; lid "0" with state "2" when there is none to replay. */
    public static class HomeLiveInfo {
        private String lid;
        private String name;
        private String ceo_name;
        private String post_img;
        private String state;

        public String getLid() {
            return lid;
        }

        public String getName() {
            return name;
        }

        public String getCeo_name() {
            return ceo_name;
        }

        public String getPost_img() {
            return post_img;
        }

        public String getState() {
            return state;
        }
    }

    /** The book of the week. */
    public static class HomeOneBook {
        private String ceo_id;
        private String book_id;
        private String books_name;
        private String ceo_name;
        private String ceo_brief;
        private String ceo_img;
        private String book_author;
        private String book_img;

        public String getBook_author() {
            return book_author;
        }

        public String getBook_img() {
            return book_img;
        }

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
}
