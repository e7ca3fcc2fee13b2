/*
 * Models a nested result as plain objects: a status node with a text success flag, and a data node
 * that pairs order details with a session holding sid and uid. No method computes or checks
 * anything, and each getter returns exactly what its setter last stored. Every field starts as
 * null, so code that walks from status or data down to order_info or session must guard each step
 * against null. The nested classes are static, so each level can be built and filled on its own
 * before it is attached to its parent.
 */
package com.cydanex.cydanex.Bean;

public class CheckIsPayData {

    /**
     * Stays null until setStatus runs. getStatus returns the same object, not a copy, so changes
     * made to it show through this holder.
     */
    private StatusEntity status;
    private DataEntity data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The success flag here is a String, unlike the int flag in CommentBean's status, so a check
     * written for one type does not carry over to the other.
     */
    public static class StatusEntity {

        private String succeed;

        public String getSucceed() {
            return succeed;
        }

        public void setSucceed(String succeed) {
            this.succeed = succeed;
        }
    }

    public static class DataEntity {

        private OrderInfoEntity order_info;
        private SessionEntity session;

        public OrderInfoEntity getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoEntity order_info) {
            this.order_info = order_info;
        }

        public SessionEntity getSession() {
            return session;
        }

        public void setSession(SessionEntity session) {
            this.session = session;
        }

        /**
         * Every order value, the amount included, is kept as text, so any arithmetic needs parsing
         * first, and the caller must handle a null or non-numeric value.
         */
        public static class OrderInfoEntity {

            /**
             * mssage and msg are separate fields with separate accessors. Setting one leaves the
             * other untouched, so a reader that wants either message has to check both.
             */
            private String mssage;
            private String type;
            private String url;
            private String ceo_id;
            private String book_id;
            private String goods_id;
            /**
             * Compared as strings, "10.00" sorts before "9.90", because '1' comes before '9'. A
             * comparison by value must parse both first.
             */
            private String order_amount;
            private String order_id;
            private String msg;
            private String goods_cattype;

            public String getMssage() {
                return mssage;
            }

            public void setMssage(String mssage) {
                this.mssage = mssage;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getGoods_cattype() {
                return goods_cattype;
            }

            public void setGoods_cattype(String goods_cattype) {
                this.goods_cattype = goods_cattype;
            }
        }

        /**
         * Has the same shape as the session type in CommentBean but is a distinct class, so an
         * object of one cannot be passed where the other is expected.
         */
        public static class SessionEntity {

            private String sid;
            private String uid;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
