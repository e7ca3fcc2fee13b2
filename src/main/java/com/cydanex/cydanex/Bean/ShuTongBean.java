/*
 * Carries a chapter's share details in two nested wrappers, ShuTongBean to ShuTongData to Share,
 * read only through getters. The four Share strings are the link, title, description and image a
 * share needs. Any of them, or either wrapper, stays null when unset.
 */
package com.cydanex.cydanex.Bean;

/**
 * Answer of /user/share_new for a lesson chapter: data.share {url, share_title, share_desc,
 * share_img}.
 */
public class ShuTongBean {
    private ShuTongData data;

    public ShuTongData getData() {
        return data;
    }

    public static class ShuTongData {
        private Share share;

        public Share getShare() {
            return share;
        }
    }

    public static class Share {
        private String url;
        private String share_title;
        private String share_desc;
        private String share_img;

        public String getUrl() {
            return url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_img() {
            return share_img;
        }
    }
}
