/*
 * Models a content response as a status node plus a data node that pairs one text record with a
 * session. Each level is reached through its getter, and every reference starts as null. Reading a
 * title therefore means checking data, then text, before calling getTitle. Values are stored and
 * returned unchanged, without copying or trimming.
 */
package com.cydanex.cydanex.Bean;

/*
 * 内容页的Bean
 */

public class ContentData {

    private StatusEntity status;
    private ContentDataBean data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public ContentDataBean getData() {
        return data;
    }

    public void setData(ContentDataBean data) {
        this.data = data;
    }

    /**
     * Holds exactly one text record, not a list, so a response with several records cannot be
     * represented by this class.
     */
    public static class ContentDataBean {

        private ContentText text;
        private Session session;

        public ContentText getText() {
            return text;
        }

        public void setText(ContentText text) {
            this.text = text;
        }

        public Session getSession() {
            return session;
        }

        public void setSession(Session session) {
            this.session = session;
        }
    }

    /**
     * Book name, description, heading, title and goods name are separate fields, and none is
     * filled from another. A missing title is not replaced by the heading or the name.
     */
    public static class ContentText {

        private String book_id;
        private String ceo_id;
        private String books_name;
        private String books_dsc;
        private String heading;
        private String title;
        private String goods_name;
        /**
         * Kept as a plain string; nothing here loads or checks the image.
         */
        private String original_img;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getCeo_id() {
            return ceo_id;
        }

        public void setCeo_id(String ceo_id) {
            this.ceo_id = ceo_id;
        }

        public String getBooks_name() {
            return books_name;
        }

        public void setBooks_name(String books_name) {
            this.books_name = books_name;
        }

        public String getBooks_dsc() {
            return books_dsc;
        }

        public void setBooks_dsc(String books_dsc) {
            this.books_dsc = books_dsc;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
    }
}
