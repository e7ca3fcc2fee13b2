/*
 * Holds an event's detail answer as nested read-only objects: data leads to three parts, the share
 * card, the sign-up state and the description. There are no setters, so every field gets its value
 * from whatever parses the answer. Any part absent from the answer stays null.
 */
package com.cydanex.cydanex.Bean;

/**
 * Answer of /home/activity_desc: the event's share card, the user's sign-up state (is_double "1":
 * the event is a web page at web_url) and its description.
 */
public class ActivityDescData {
    private ActivityDescBean data;

    public ActivityDescBean getData() {
        return data;
    }

    public static class ActivityDescBean {
        private ActivityShare activity_share;
        private ActivitySign sign;
        private Desc desc;

        public ActivityShare getActivity_share() {
            return activity_share;
        }

        public ActivitySign getSign() {
            return sign;
        }

        public Desc getDesc() {
            return desc;
        }
    }

    /**
     * Everything the share card needs: picture, link, title and description.
     */
    public static class ActivityShare {
        private String ts_img;
        private String url;
        private String share_title;
        private String share_desc;

        public String getTs_img() {
            return ts_img;
        }

        public String getUrl() {
            return url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }
    }

    /**
     * All four fields are strings exactly as the server sends them, so flags such as is_double are
     * compared as text.
     */
    public static class ActivitySign {
        private String is_double;
        private String web_url;
        private String state;
        private String msg;

        public String getIs_double() {
            return is_double;
        }

        public String getWeb_url() {
            return web_url;
        }

        public String getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Holds only the description text, in goods_desc.
     */
    public static class Desc {
        private String goods_desc;

        public String getGoods_desc() {
            return goods_desc;
        }
    }
}
