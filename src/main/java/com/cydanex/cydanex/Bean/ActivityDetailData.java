package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /home/activity_detail: the event's sessions (activity), the user's sign-up state (sign)
 * and is_vip ("0" when the event has to be paid first).
 */
public class ActivityDetailData {
    private ActivityDetailBean data;

    public ActivityDetailBean getData() {
        return data;
    }

    public static class ActivityDetailBean {
        private List<ActivityDetailSort> activity;
        private ActivitySign sign;
        private String is_vip;

        public List<ActivityDetailSort> getActivity() {
            return activity;
        }

        public ActivitySign getSign() {
            return sign;
        }

        public String getIs_vip() {
            return is_vip;
        }
    }

    /**
     * One session of the event: its number (activity_sort) and its picture.
     */
    public static class ActivityDetailSort {
        private String option_img;
        private String activity_sort;

        public String getOption_img() {
            return option_img;
        }

        public String getActivity_sort() {
            return activity_sort;
        }
    }

    /**
     * state "0": the user may sign up; otherwise msg says why not.
     */
    public static class ActivitySign {
        private String state;
        private String msg;

        public String getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }
    }
}
