/*
 * Holder for one browsing record: ids, names, image, brief, category and a long time value. It can
 * be built all at once through the eight-argument constructor or empty and then filled through
 * setters.
 */
package com.cydanex.cydanex.Bean;

public class BrowseRecordsBean {

    private String ceo_id;
    private String goods_name;
    /**
     * A boxed Long, so it may be null, unlike the primitive time.
     */
    private Long book_id;
    private String goods_brief;
    private String books_name;
    private String headimg;
    private String goods_cattype;

    private long time;



    /**
     * Argument order differs from field order: book_id comes second and goods_name third. Swapping
     * those two String/Long neighbours is a compile error, but swapping other String arguments is
     * not.
     */
    public BrowseRecordsBean(String ceo_id, Long book_id, String goods_name, String books_name, String headimg,
                             String goods_brief,String goods_cattype, long time) {
        this.ceo_id = ceo_id;
        this.book_id = book_id;
        this.goods_name = goods_name;
        this.books_name = books_name;
        this.headimg = headimg;
        this.goods_brief = goods_brief;
        this.goods_cattype = goods_cattype;
        this.time = time;
    }

    public Long getBook_id() {
        return book_id;
    }

    public String getBooks_name() {
        return books_name;
    }

    public String getCeo_id() {
        return ceo_id;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public String getGoods_cattype() {
        return goods_cattype;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public long getTime() {
        return time;
    }

    public void setBook_id(Long book_id) {
        this.book_id = book_id;
    }

    public void setBooks_name(String books_name) {
        this.books_name = books_name;
    }

    public void setCeo_id(String ceo_id) {
        this.ceo_id = ceo_id;
    }

    public void setGoods_brief(String goods_brief) {
        this.goods_brief = goods_brief;
    }

    public void setGoods_cattype(String goods_cattype) {
        this.goods_cattype = goods_cattype;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setTime(long time) {
        this.time = time;
    }


    /**
     * Leaves every object field null and time at 0.
     */
    public BrowseRecordsBean() {
        super();
    }
}
