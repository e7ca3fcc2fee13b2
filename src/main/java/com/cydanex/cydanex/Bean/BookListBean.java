/*
 * Plain holder for one book list row with seven String fields. Unlike BookBean it is not
 * Serializable, so it cannot go into Intent extras as-is.
 */
package com.cydanex.cydanex.Bean;

public class BookListBean {
    /**
     * book_id : 1
     * book_img : /data/upload/images/2018/06/03/112230812zuErJpOa2.jpg
     * books_name : 2
     * book_brief : 3
     * book_author : 5
     * ceo_name : 6
     */

    private String book_id;
    private String book_brief;
    /**
     * The sample value above is a server-relative path, not a full URL.
     */
    private String book_img;
    /**
     * Not listed among the sample keys above. It stays null when never set.
     */
    private String goods_brief;
    private String books_name;
    private String book_author;
    private String ceo_name;

    public String getBook_id() {
        return book_id;
    }

    public String getBook_brief() {
        return book_brief;
    }

    public String getBook_img() {
        return book_img;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public String getBooks_name() {
        return books_name;
    }

    public String getBook_author() {
        return book_author;
    }

    public String getCeo_name() {
        return ceo_name;
    }


    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setBook_brief(String book_brief) {
        this.book_brief = book_brief;
    }

    public void setBook_img(String book_img) {
        this.book_img = book_img;
    }

    public void setGoods_brief(String goods_brief) {
        this.goods_brief = goods_brief;
    }

    public void setBooks_name(String books_name) {
        this.books_name = books_name;
    }

    public void setBook_author(String book_author) {
        this.book_author = book_author;
    }

    public void setCeo_name(String ceo_name) {
        this.ceo_name = ceo_name;
    }
}
