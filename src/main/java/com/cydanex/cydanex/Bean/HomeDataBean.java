package com.cydanex.cydanex.Bean;

/**
 * A course in the home page lists.
 */
public class HomeDataBean {
    private String ceo_id;
    private String book_id;
    private String books_name;
    private String goods_name;
    private String goods_brief;
    private String headimg;
    /** How many lessons the lecturer has in the list's section; more than one opens the lecturer page. */
    private int book_num;
    private String click_count;
    private String collectionnum;
    /** "1" once the signed-in user has given flowers to this lesson. */
    private String is_buy;
    /** "1" a lesson text (ReadingActivity), "2" a course (SchoolReadingActivity_TX). */
    private String goods_cattype;

    public String getCeo_id() {
        return ceo_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBooks_name() {
        return books_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getBook_num() {
        return book_num;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getCollectionnum() {
        return collectionnum;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getGoods_cattype() {
        return goods_cattype;
    }
}
