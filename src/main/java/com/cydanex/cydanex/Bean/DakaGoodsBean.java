/*
 * Gathers the parts of one page response into a single object: a header descriptor, a book record,
 * a list of per-day entries, and int markers for read, login and exchange state. It only stores
 * and returns these parts. The int markers start at 0 and the references start as null until set.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/*
 * 做为打卡页面获取接口解析获取的总的Bean
 */

public class DakaGoodsBean {
    private CeoDescBean ceo_desc;

    private BookBean book;

    /**
     * Kept by reference, not copied, so changes made through the list returned by getCapital_list
     * are seen by every holder of this object.
     */
    private List<CapitalBean> capital_list;

    private int is_read;
    private int is_login;

    public int getIs_exchange() {
        return is_exchange;
    }

    public void setIs_exchange(int is_exchange) {
        this.is_exchange = is_exchange;
    }

    private int is_exchange;


    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    /*
     * 获取头部的ceo相关信息
     */

    public CeoDescBean getCeo_desc() {
        return ceo_desc;
    }

    public void setCeo_desc(CeoDescBean ceo_desc) {
        this.ceo_desc = ceo_desc;
    }

    /*
     * 获取图书相关信息
     */

    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    public List<CapitalBean> getCapital_list() {
        return capital_list;
    }

    /*
     * 获取每一天的信息
     */

    public void setCapital_list(List<CapitalBean> capital_list) {
        this.capital_list = capital_list;
    }


}
