/*
 * Models a paged list response: a status node, a data node holding a session and a list of
 * entries, and a separate paging node. Each getter returns the object or list its setter stored,
 * without copying. A list passed to setCollection_list is therefore the same list that is read
 * back later, and every holder sees any edit to it. Reference fields start as null and the paging
 * ints start at 0, so an unset paging node reads as page 0 of 0.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/*
 * 收藏页面book的Bean
 */

public class CollectionData {

    private StatusEntity status;
    private CollectionDataBean data;
    /**
     * Paging sits beside data, not inside it. Code that reads the entries and code that decides
     * whether to load more pages therefore work from different branches of this object.
     */
    private Paginated paginated;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public CollectionDataBean getData() {
        return data;
    }

    public void setData(CollectionDataBean data) {
        this.data = data;
    }

    public Paginated getPaginated() {
        return paginated;
    }

    public void setPaginated(Paginated paginated) {
        this.paginated = paginated;
    }

    public static class Paginated {

        private int page;
        private int count;
        /**
         * Nothing ties these three numbers together. For example, page 3 with totalpage 2 is
         * stored as given, so a caller deciding whether more pages exist must compare page with
         * totalpage itself.
         */
        private int totalpage;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }
    }

    public static class CollectionDataBean {

        private Session session;
        /**
         * Stays null until set, and it may also be set to an empty list, so a caller has to tell a
         * missing list apart from one with no entries.
         */
        private List<CollectionList> collection_list;

        public Session getSession() {
            return session;
        }

        public void setSession(Session session) {
            this.session = session;
        }

        public List<CollectionList> getCollection_list() {
            return collection_list;
        }

        public void setCollection_list(List<CollectionList> collection_list) {
            this.collection_list = collection_list;
        }
    }

    /**
     * chapter_id, books_name, goods_brief and ceo_name are declared below their accessors rather
     * than with the other fields. Java allows this, and they behave the same as the fields
     * declared at the top.
     */
    public static class CollectionList {

        private String ceo_id;
        private String book_id;
        private String original_img;
        private String goods_name;
        private String goods_cattype;
        /**
         * Kept as a raw string; no parsing or format check happens here.
         */
        private String time;

        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        private String chapter_id;

        public String getBooks_name() {
            return books_name;
        }

        public void setBooks_name(String books_name) {
            this.books_name = books_name;
        }

        private String books_name;

        public String getGoods_brief() {
            return goods_brief;
        }

        public void setGoods_brief(String goods_brief) {
            this.goods_brief = goods_brief;
        }

        private String goods_brief;

        public String getCeo_name() {
            return ceo_name;
        }

        public void setCeo_name(String ceo_name) {
            this.ceo_name = ceo_name;
        }

        private String ceo_name;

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

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_cattype() {
            return goods_cattype;
        }

        public void setGoods_cattype(String goods_cattype) {
            this.goods_cattype = goods_cattype;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
