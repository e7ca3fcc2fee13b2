/*
 * Holds a response made of five lists beside a status code: ads, two lists of DkThreeBean-shaped
 * items and two lists of BookTwoBean-shaped items. Data enters only through setters and leaves
 * through getters; nothing here filters, orders or sizes the lists, so each may be null, empty or
 * of any length. The list getters hand back the stored list itself, so a caller that sorts or
 * trims it changes what every later reader of this bean sees.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class MainBean {


    private StatusBean status;
    private DataBean data;


    public StatusBean getStatus() {
        return status;
    }

    /**
     * The setter assigns the field status even though its parameter is named statusBean; the
     * property name comes from the method name, not from the parameter.
     */
    public void setStatus(StatusBean statusBean) {
        this.status = statusBean;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public static class StatusBean {

        /**
         * succeed is a primitive int, so it reads 0 when the status was never set.
         */
        private int succeed;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }
    }

    /**
     * Five list fields, each exposed through a getter and setter whose underscored names give
     * property names such as dk_three and book_two_other under JavaBeans introspection.
     */
    public static class DataBean {

        /**
         * Each AdBean pairs an image address with a link; both strings are stored as given.
         */
        private List<AdBean> ad;


        /**
         * dk_three and dk_three_other use two separate classes with the same ten fields; a
         * List<DkThreeBean> cannot be passed where a List<DkThreeOtherBean> is expected, so code
         * handling both lists must be written twice or copy field by field.
         */
        private List<DkThreeBean> dk_three;
        private List<DkThreeOtherBean> dk_three_other;
        /**
         * book_two and book_two_other likewise use two classes with the same eight fields, and the
         * same non-interchangeability applies.
         */
        private List<BookTwoBean> book_two;
        private List<BookTwoOtherBean> book_two_other;

        /**
         * Returns null when the ad list was never set, so a missing ad section and an empty one
         * look different to callers.
         */
        public List<AdBean> getAd() {
            return ad;
        }

        /**
         * Stores the passed list reference without copying; later changes the caller makes to that
         * list show through getAd.
         */
        public void setAd(List<AdBean> adBean) {
            this.ad = adBean;
        }

        public List<DkThreeBean> getDk_three() {
            return dk_three;
        }



        public void setDk_three(List<DkThreeBean> dkThreeBean) {
            this.dk_three = dkThreeBean;
        }



        public List<DkThreeOtherBean> getDk_three_other() {
            return dk_three_other;
        }

        public void setDk_three_other(List<DkThreeOtherBean> dk_three_other) {
            this.dk_three_other = dk_three_other;
        }

        public List<BookTwoBean> getBook_two() {
            return book_two;
        }

        public void setBook_two(List<BookTwoBean> book_two) {
            this.book_two = book_two;
        }

        public List<BookTwoOtherBean> getBook_two_other() {
            return book_two_other;
        }

        public void setBook_two_other(List<BookTwoOtherBean> book_two_other) {
            this.book_two_other = book_two_other;
        }

        public static class AdBean {

            /**
             * img_url and ad_link are independent; an ad with an image but no link leaves ad_link
             * null.
             */
            private String img_url;

            private String ad_link;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }
        }

        /**
         * Same fields as DkThreeBean declared in a different order; when a field is added to one,
         * the other needs the same change for code that treats the two lists alike.
         */
        public static class DkThreeOtherBean {

            private String school_head_img;
            /**
             * Counts such as collectionnum, click_count and like_num are strings; summing or
             * sorting them numerically requires parsing and a rule for null or non-numeric text.
             */
            private String collectionnum;
            private String click_count;


            private String like_num;
            private String add_time;
            private String ceo_id;
            private String book_id;
            private String goods_name;
            private String goods_brief;
            private String books_name;

            public String getSchool_head_img() {
                return school_head_img;
            }

            public void setSchool_head_img(String school_head_img) {
                this.school_head_img = school_head_img;
            }

            public String getCollectionnum() {
                return collectionnum;
            }

            public void setCollectionnum(String collectionnum) {
                this.collectionnum = collectionnum;
            }

            public String getClick_count() {
                return click_count;
            }

            public void setClick_count(String click_count) {
                this.click_count = click_count;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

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

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_brief() {
                return goods_brief;
            }

            public void setGoods_brief(String goods_brief) {
                this.goods_brief = goods_brief;
            }

            public String getBooks_name() {
                return books_name;
            }

            public void setBooks_name(String books_name) {
                this.books_name = books_name;
            }
        }

        /**
         * Ten string fields with no validation; books_name is declared after the other accessors
         * but behaves like the rest.
         */
        public static class DkThreeBean {


            private String collectionnum;
            private String click_count;


            private String add_time;
            private String ceo_id;
            private String book_id;
            private String goods_name;
            private String goods_brief;
            private String school_head_img;
            private String like_num;

            public String getCollectionnum() {
                return collectionnum;
            }

            public void setCollectionnum(String collectionnum) {
                this.collectionnum = collectionnum;
            }

            public String getClick_count() {
                return click_count;
            }

            public void setClick_count(String click_count) {
                this.click_count = click_count;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getCeo_id() {
                return ceo_id;
            }

            public void setCeo_id(String ceo_id) {
                this.ceo_id = ceo_id;
            }

            /**
             * book_id here and in the BookTwo types is a String, so matching items across lists
             * must use equals rather than ==.
             */
            public String getBook_id() {
                return book_id;
            }

            public void setBook_id(String book_id) {
                this.book_id = book_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_brief() {
                return goods_brief;
            }

            public void setGoods_brief(String goods_brief) {
                this.goods_brief = goods_brief;
            }

            public String getSchool_head_img() {
                return school_head_img;
            }

            public void setSchool_head_img(String school_head_img) {
                this.school_head_img = school_head_img;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            private String books_name;

            public String getBooks_name() {
                return books_name;
            }

            public void setBooks_name(String books_name) {
                this.books_name = books_name;
            }
        }

        /**
         * Same eight string fields as BookTwoBean in the same order; the two differ only as types,
         * so a change to one must be mirrored in the other.
         */
        public static class BookTwoOtherBean {

            private String book_img;
            private String book_id;
            private String book_brief;
            /**
             * comment_num and click_count are text, so comparing them as strings orders "10"
             * before "9"; parse them to numbers before comparing.
             */
            private String comment_num;
            private String ceo_id;
            private String add_time;
            private String click_count;
            private String books_name;

            public String getBook_img() {
                return book_img;
            }

            public void setBook_img(String book_img) {
                this.book_img = book_img;
            }

            public String getBook_id() {
                return book_id;
            }

            public void setBook_id(String book_id) {
                this.book_id = book_id;
            }

            public String getBook_brief() {
                return book_brief;
            }

            public void setBook_brief(String book_brief) {
                this.book_brief = book_brief;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getCeo_id() {
                return ceo_id;
            }

            public void setCeo_id(String ceo_id) {
                this.ceo_id = ceo_id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getClick_count() {
                return click_count;
            }

            public void setClick_count(String click_count) {
                this.click_count = click_count;
            }

            public String getBooks_name() {
                return books_name;
            }

            public void setBooks_name(String books_name) {
                this.books_name = books_name;
            }
        }

        /**
         * One book entry holding an image address, book_id, a brief, comment and click counts,
         * ceo_id, add_time and books_name, each a nullable String.
         */
        public static class BookTwoBean {

            private String book_img;
            private String book_id;
            private String book_brief;
            private String comment_num;
            private String ceo_id;
            /**
             * add_time is a String; ordering entries by it as text matches time order only if
             * every value uses the same fixed-width format.
             */
            private String add_time;
            private String click_count;
            private String books_name;

            public String getBook_img() {
                return book_img;
            }

            public void setBook_img(String book_img) {
                this.book_img = book_img;
            }

            public String getBook_id() {
                return book_id;
            }

            public void setBook_id(String book_id) {
                this.book_id = book_id;
            }

            public String getBook_brief() {
                return book_brief;
            }

            public void setBook_brief(String book_brief) {
                this.book_brief = book_brief;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getCeo_id() {
                return ceo_id;
            }

            public void setCeo_id(String ceo_id) {
                this.ceo_id = ceo_id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getClick_count() {
                return click_count;
            }

            public void setClick_count(String click_count) {
                this.click_count = click_count;
            }

            public String getBooks_name() {
                return books_name;
            }

            public void setBooks_name(String books_name) {
                this.books_name = books_name;
            }
        }
    }
}
