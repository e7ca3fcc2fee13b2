/*
 * Response wrapper with a data part (activity id, message, goweb flag, url and a sid/uid session)
 * and a status part whose succeed field the sample shows as 1. The nested beans only hold values;
 * nothing in them checks or converts what they receive.
 */
package com.cydanex.cydanex.Bean;

public class ActivitySignBean {

    private DataBean data;
    private StatusBean status;

    public DataBean getData() {
        return data;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ActivitySignBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public static class DataBean {
        private String activity_id;
        private String msg;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int goweb;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private SessionBean session;

        public int getGoweb() {
            return goweb;
        }

        public void setGoweb(int goweb) {
            this.goweb = goweb;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
        public SessionBean getSession() {
            return session;
        }

        public void setSession(SessionBean session) {
            this.session = session;
        }

        @Override
        public String toString() {
            // Leaves url out and puts goweb inside quotes even though it is an int. session prints
            // with Object's default class-name@hash form, because SessionBean does not override
            // toString.
            return "DataBean{" +
                    "session=" + session +
                    ", activity_id='" + activity_id + '\'' +
                    ", msg='" + msg + '\'' +
                    ", goweb='" + goweb + '\'' +
                    '}';
        }

        public static class SessionBean {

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

    /**
     * Has no toString override, so ActivitySignBean.toString prints it in Object's default form.
     */
    public static class StatusBean {
        /**
         * succeed : 1
         */

        private int succeed;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }
    }
}
