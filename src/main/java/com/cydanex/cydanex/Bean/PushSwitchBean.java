/*
 * Holds a response for a push setting: a status code, plus a data block with the open value and
 * the session ids. open is a String, so callers compare its text against the values they expect
 * and must handle null; succeed is an int that reads 0 when never set.
 */
package com.cydanex.cydanex.Bean;

public class PushSwitchBean {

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

    public static class DataBean {

        private String open;
        private SessionBean session;

        public String getOpen() {
            return open;
        }

        public SessionBean getSession() {
            return session;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public void setSession(SessionBean session) {
            this.session = session;
        }

        /**
         * Same two-string shape as the session types in the other beans but a separate class, so
         * values move between them only by copying sid and uid.
         */
        public static class SessionBean {

            private String sid;
            private String uid;

            public String getSid() {
                return sid;
            }

            public String getUid() {
                return uid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    public static class StatusBean {

        private int succeed;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }
    }
}
