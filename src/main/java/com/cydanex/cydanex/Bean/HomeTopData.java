/*
 * Models the top of the home page as one data block that gathers the categories, the book of the
 * week, the unread flag and count, the banner pictures and the live talk. Each part is its own
 * nested class read only through getters, and the banner entries reuse HomeAdBean. Any part absent
 * from the answer comes back null, so check each getter's result before reading its fields.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The top of the home page.
 */
public class HomeTopData {
    private HomeTopDataBean data;

    public HomeTopDataBean getData() {
        return data;
    }

    /** Answer data of /home/data: is_read "0" while messages are unread, msg_num their count. */
    public static class HomeTopDataBean {
        private List<Category> category;
        private HomeOneBook one_book;
        /**
         * Compare as text with "0".equals(getIs_read()), which gives false for null, whereas
         * calling equals on the field itself throws when the field is null.
         */
        private String is_read;
        /**
         * The count is text: Integer.parseInt("3") gives 3, and null throws NumberFormatException.
         */
        private String msg_num;
        /**
         * The banner entries reuse HomeAdBean, the same type as the /home/picture answer.
         */
        private List<HomeAdBean> banner;
        /**
         * Unlike its neighbours, this field is named in camel case and is read by getLiveInfo.
         */
        private HomeLiveInfo liveInfo;

        public List<Category> getCategory() {
            return category;
        }

        public HomeOneBook getOne_book() {
            return one_book;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getMsg_num() {
            return msg_num;
        }

        public List<HomeAdBean> getBanner() {
            return banner;
        }

        public HomeLiveInfo getLiveInfo() {
            return liveInfo;
        }
    }

    /** The live talk shown on the home page; lid "0" with state "2" when there is none to replay. */
    public static class HomeLiveInfo {
        private String lid;
        private String name;
        private String ceo_name;
        private String post_img;
        /**
         * State values are strings such as "2", so compare them with equals; == on strings
         * compares references.
         */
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
        /**
         * All fields of the book are strings returned as received, null when absent.
         */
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

    /** A category of a section (a tab of the category screens). */
    public static class Category {
        /**
         * All three fields are strings and are null when the answer lacks them.
         */
        private String cat_id;
        private String cat_name;
        private String category_img;

        public String getCategory_img() {
            return category_img;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }
    }
}
