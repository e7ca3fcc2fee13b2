/*
 * Paged response holder: a data part with a session and a list of card goods, a status part, and a
 * Paginated part with total count, page count and current page. Getters hand back the stored
 * references, so a caller that changes the returned goods list changes this object's list.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class CardHolderData {

    private CardHolderDataBean data;
    private StatusEntity status;
    private Paginated paginated;

    public CardHolderDataBean getData() {
        return data;
    }

    public void setData(CardHolderDataBean data) {
        this.data = data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public Paginated getPaginated() {
        return paginated;
    }

    public void setPaginated(Paginated paginated) {
        this.paginated = paginated;
    }


    /**
     * In the sample, count 30 over totalpage 3 gives 10 items per page, and page counts from 1. So
     * a caller on page 1 of 3 has two more pages to fetch.
     */
    public static class Paginated {
        /**
         * count : 30
         * totalpage : 3
         * page : 1
         */

        private int count;
        /**
         * Primitive ints read 0 when the response omits them, so totalpage 0 and page 0 look like
         * an empty result.
         */
        private int totalpage;
        private int page;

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

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }


    public static class CardHolderDataBean {

        private Session session;
        /**
         * Null when never set, not an empty list, so callers check for null before iterating.
         */
        private List<CardHolderGoods> goods;

        public Session getSession() {
            return session;
        }

        public void setSession(Session session) {
            this.session = session;
        }

        public List<CardHolderGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<CardHolderGoods> goods) {
            this.goods = goods;
        }
    }

    /**
     * One card entry. Every field is a String, including ids, state and the time values.
     */
    public static class CardHolderGoods {
        /**
         * id : 1
         * receive_time : 1528169456
         * send_time : 1528169456
         * state : 1
         * create_time : 1528178044
         */

        private String id;
        /**
         * Not in the sample key list above. It stays null when absent.
         */
        private String describe;
        /**
         * The times are kept as Strings, so any date formatting must parse them first.
         */
        private String receive_time;
        private String send_time;
        /**
         * The sample shows "1"; being a String, it is compared with equals.
         */
        private String state;
        private String create_time;
        private String goods_name;
        private String card_code;
        private String card_type;
        private String goods_img;
        private String url;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String  getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }
    }

}
