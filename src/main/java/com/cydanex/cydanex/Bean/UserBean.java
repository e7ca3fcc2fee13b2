/*
 * Models the sign-in answer as UserBean holding DataBean, which pairs the profile (User) with the
 * Session sent on later requests. Every class here implements Serializable so the whole tree can
 * be written out or passed between screens. Any OrderNumEntity or AdminCity it holds must also be
 * serializable, or writing the object throws NotSerializableException. After parsing, only
 * user_id, is_can_push and is_sign_push can be changed on the profile, along with the data, user
 * and session references.
 */
package com.cydanex.cydanex.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the server answers it ({"data":{"user":{...},"session":{...}}}); kept as
 * JSON in the "userInfo" preferences by Constants.saveUserInfo.
 */
public class UserBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both parts have setters, so code can replace the session while keeping the user, or the
     * reverse.
     */
    public static class DataBean implements Serializable {
        private User user;
        private Session session;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public Session getSession() {
            return session;
        }

        public void setSession(Session session) {
            this.session = session;
        }
    }

    public static class User implements Serializable {
        /**
         * id and user_id are separate fields, and only user_id has a setter.
         */
        private String id;
        private String user_id;
        private String name;
        private String nick_name;
        private String avatar;
        /**
         * rank_id and is_exchange are the only numeric fields and default to 0. Amounts and flags
         * such as user_money, card_count and validity come as strings and must be parsed before
         * any arithmetic.
         */
        private int rank_id;
        private String rank_name;
        private String validity;
        /**
         * These two flags are strings with setters, so a settings switch can change them on the
         * cached object without fetching the user again.
         */
        private String is_can_push;
        private String is_sign_push;
        private String user_money;
        private String card_count;
        private OrderNumEntity order_num;
        private List<AdminCity> admin_city;
        /** "1" once the user has signed in for points today. */
        private String is_sign;
        /** 0 hides the reading-card exchange ("全民阅读") entry. */
        private int is_exchange;

        public String getIs_sign() {
            return is_sign;
        }

        public int getIs_exchange() {
            return is_exchange;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRank_id() {
            return rank_id;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getValidity() {
            return validity;
        }

        public String getIs_can_push() {
            return is_can_push;
        }

        public void setIs_can_push(String is_can_push) {
            this.is_can_push = is_can_push;
        }

        public String getIs_sign_push() {
            return is_sign_push;
        }

        public void setIs_sign_push(String is_sign_push) {
            this.is_sign_push = is_sign_push;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getCard_count() {
            return card_count;
        }

        public OrderNumEntity getOrder_num() {
            return order_num;
        }

        public List<AdminCity> getAdmin_city() {
            return admin_city;
        }
    }
}
