/*
 * Response holder for a detail screen: a status part and a data part with a description block, two
 * lists of book entries (course and reading) and a session. Both lists use the same CeoDetailBook
 * type, so one adapter can show either.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class CeoDetailData {

    private CeoData data;
    private StatusEntity status;

    public CeoData getData() {
        return data;
    }

    public void setData(CeoData data) {
        this.data = data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    /**
     * course and reading are separate fields, so filling one leaves the other null until it is set
     * too.
     */
    public static class CeoData {

        private CeoDesc ceo_desc;
        /**
         * Null when never set. getCourse returns this same list, not a copy.
         */
        private List<CeoDetailBook> course;
        /**
         * Same element type and null rule as course.
         */
        private List<CeoDetailBook> reading;
        private Session session;

        public Session getSession() {
            return session;
        }

        public void setSession(Session session) {
            this.session = session;
        }

        public CeoDesc getCeo_desc() {
            return ceo_desc;
        }

        public void setCeo_desc(CeoDesc ceo_desc) {
            this.ceo_desc = ceo_desc;
        }

        public List<CeoDetailBook> getCourse() {
            return course;
        }

        public void setCourse(List<CeoDetailBook> course) {
            this.course = course;
        }

        public List<CeoDetailBook> getReading() {
            return reading;
        }

        public void setReading(List<CeoDetailBook> reading) {
            this.reading = reading;
        }

    }



    /**
     * Counts such as book_num and listen_num are Strings and need parsing before any arithmetic.
     */
    public static class CeoDesc {
        private String book_num;
        private String goods_brief;
        private String goods_desc;
        private String goods_name;
        private String headimg;
        private String listen_num;

        public String getBook_num() {
            return book_num;
        }

        public void setBook_num(String book_num) {
            this.book_num = book_num;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public void setGoods_brief(String goods_brief) {
            this.goods_brief = goods_brief;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getListen_num() {
            return listen_num;
        }

        public void setListen_num(String listen_num) {
            this.listen_num = listen_num;
        }
    }



    /**
     * One book entry. Every field, including the numeric ones, is a String.
     */
    public static class CeoDetailBook {
        /**
         * last_update : 1529991681
         * book_id : 9
         * headimg :
         * collectionnum : 0
         * books_name : 23
         * click_count : 11111222
         */

        private String last_update;
        /**
         * A String id here, while BrowseRecordsBean keeps book_id as a Long, so moving a value
         * between them needs a conversion.
         */
        private String book_id;
        private String headimg;
        private String collectionnum;
        private String books_name;
        /**
         * The sample value 11111222 is held as text, so sorting by click count compares characters
         * unless the caller parses it first.
         */
        private String click_count;

        /**
         * Kept as a String; any date display must parse it first.
         */
        public String getLast_update() {
            return last_update;
        }

        public void setLast_update(String last_update) {
            this.last_update = last_update;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getCollectionnum() {
            return collectionnum;
        }

        public void setCollectionnum(String collectionnum) {
            this.collectionnum = collectionnum;
        }

        public String getBooks_name() {
            return books_name;
        }

        public void setBooks_name(String books_name) {
            this.books_name = books_name;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }
    }
}
