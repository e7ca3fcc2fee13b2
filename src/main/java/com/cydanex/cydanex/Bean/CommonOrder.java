/*
 * Carries the parameters for placing an order as a single object of plain String fields plus a
 * session, with no checks or defaults, so any field left unset stays null. It implements
 * Serializable, so Java serialization can write it whole. That requires the class of the object
 * held in session to be Serializable too, otherwise writing fails with NotSerializableException.
 */
package com.cydanex.cydanex.Bean;

import java.io.Serializable;

/*
 * 公共下单页面的Bean
 */

public class CommonOrder implements Serializable {

    /**
     * A null session is written without error; a set one must be of a Serializable class.
     */
    private Session session;
    private String option;
    private String order_source;
    private String goods_id;
    private String book_id;
    private String order_id;
    private String current_id;
    private String ceo_id;
    private String test_listen;
    private String activity_id;
    private String video_id;

    /**
     * These accessors sit before the others but work the same way: a plain store and return with
     * no validation.
     */
    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOrder_source() {
        return order_source;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCurrent_id() {
        return current_id;
    }

    public void setCurrent_id(String current_id) {
        this.current_id = current_id;
    }

    public String getCeo_id() {
        return ceo_id;
    }

    public void setCeo_id(String ceo_id) {
        this.ceo_id = ceo_id;
    }

    public String getTest_listen() {
        return test_listen;
    }

    public void setTest_listen(String test_listen) {
        this.test_listen = test_listen;
    }


}
