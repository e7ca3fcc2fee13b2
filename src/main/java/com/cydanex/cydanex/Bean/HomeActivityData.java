/*
 * Nests the city event two levels down at data.activity_info, so reading it takes
 * getData().getActivity_info() with a null check at each step.
 */
package com.cydanex.cydanex.Bean;

/**
 * Answer of /home/location: the event in the user's city, if any.
 */
public class HomeActivityData {
    private HomeActivityDataBean data;

    public HomeActivityDataBean getData() {
        return data;
    }

    public static class HomeActivityDataBean {
        /**
         * Null when the answer carries no event; every field of the event is read through this
         * object.
         */
        private HomeActivityInfo activity_info;

        public HomeActivityInfo getActivity_info() {
            return activity_info;
        }
    }

    public static class HomeActivityInfo {
        private String id;
        private String name;
        private String uname;
        private String start_time;
        /**
         * start_time and addres are plain text returned as received, and nothing here parses the
         * time.
         */
        private String addres;
        private String activity_img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUname() {
            return uname;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getAddres() {
            return addres;
        }

        public String getActivity_img() {
            return activity_img;
        }
    }
}
