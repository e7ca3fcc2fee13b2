package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/sign_top: the balance and run of signed days, the most points a day gives, and
 * the seven days of the current round.
 */
public class SignTopData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String max_points;
        private Top top;
        private List<Points> points;

        public String getMax_points() {
            return max_points;
        }

        public Top getTop() {
            return top;
        }

        public List<Points> getPoints() {
            return points;
        }
    }

    public static class Top {
        private String pay_points;
        private String sign_days;

        public String getPay_points() {
            return pay_points;
        }

        public String getSign_days() {
            return sign_days;
        }
    }

    public static class Points {
        private String points;
        private String day_num;
        private String is_sign;

        public String getPoints() {
            return points;
        }

        public String getDay_num() {
            return day_num;
        }

        public String getIs_sign() {
            return is_sign;
        }
    }
}
