/*
 * Models a sign-in response as plain getter/setter beans. The top level pairs a DataBean payload
 * with a StatusBean, and DataBean in turn holds a SessionBean and a SignBean. Nothing here
 * validates or converts values. Every field starts as null, or 0 for the int, until a setter or a
 * mapper fills it, so readers must check each nested level before dereferencing it.
 */
package com.cydanex.cydanex.Bean;

public class SignData
{
    private DataBean data;
    private StatusBean status;

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public StatusBean getStatus()
    {
        return status;
    }

    public void setStatus(StatusBean status)
    {
        this.status = status;
    }

    /**
     * Status wrapper whose only field is the int succeed; an object built without setting it
     * reports 0.
     */
    public static class StatusBean
    {
        private int succeed;

        public int getSucceed()
        {
            return succeed;
        }

        public void setSucceed(int succeed)
        {
            this.succeed = succeed;
        }
    }

    /**
     * Payload combining session identifiers with the sign record; either part stays null until it
     * is set.
     */
    public static class DataBean
    {
        private SessionBean session;
        private SignBean sign;

        public SessionBean getSession()
        {
            return session;
        }

        public void setSession(SessionBean session)
        {
            this.session = session;
        }

        public SignBean getSign()
        {
            return sign;
        }

        public void setSign(SignBean sign)
        {
            this.sign = sign;
        }

        /**
         * Carries sid and uid as Strings exactly as they were set, with no format checks.
         */
        public static class SessionBean
        {
            private String sid;
            private String uid;

            public String getSid()
            {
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

        /**
         * All six fields are Strings, including counts and times such as sign_days, points and
         * sign_last_time, so callers must parse them and handle null or non-numeric text
         * themselves.
         */
        public static class SignBean
        {
            /**
             * Underscored field names are kept so accessor names match them, e.g. getSign_days for
             * sign_days.
             */
            private String sign_days;
            private String pay_points;
            private String sign_last_time;
            private String points;
            private String msg;
            private String open;

            public String getSign_days() {
                return sign_days;
            }

            public void setSign_days(String sign_days) {
                this.sign_days = sign_days;
            }

            public String getPay_points() {
                return pay_points;
            }

            public void setPay_points(String pay_points) {
                this.pay_points = pay_points;
            }

            public String getSign_last_time() {
                return sign_last_time;
            }

            public void setSign_last_time(String sign_last_time) {
                this.sign_last_time = sign_last_time;
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getOpen() {
                return open;
            }

            public void setOpen(String open) {
                this.open = open;
            }
        }
    }

}
