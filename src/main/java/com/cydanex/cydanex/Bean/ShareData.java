/*
 * Holds a response for sharing: a status plus a data block with share details and session ids. The
 * share details give a url, book_name, user_name, user_picture and ceo_name, and list background
 * entries that each carry four int values and an image string. No type here implements
 * Serializable and no field is checked, so any string or list may be null.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class ShareData {

    private DataEntity data;
    private StatusEntity status;

    public DataEntity getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public static class StatusEntity {

        private int succeed;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }
    }

    public static class DataEntity {

        private ShareEntity share;
        private SessionEntity session;

        public ShareEntity getShare() {
            return share;
        }

        public SessionEntity getSession() {
            return session;
        }

        public void setShare(ShareEntity share) {
            this.share = share;
        }

        public void setSession(SessionEntity session) {
            this.session = session;
        }

        public static class ShareEntity {

            /**
             * url is a plain String with no format check; building a URI from it can throw on
             * malformed or null text.
             */
            private String url;
            private String book_name;
            private String user_name;
            private String user_picture;
            private String ceo_name;
            /**
             * bgimg may be null or empty; code drawing from it must test both before taking
             * element 0.
             */
            private List<BgimgEntity> bgimg;

            public String getUrl() {
                return url;
            }

            public String getBook_name() {
                return book_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_picture() {
                return user_picture;
            }

            public String getCeo_name() {
                return ceo_name;
            }

            /**
             * Returns the stored list itself, so removing entries through it changes this bean.
             */
            public List<BgimgEntity> getBgimg() {
                return bgimg;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setUser_picture(String user_picture) {
                this.user_picture = user_picture;
            }

            public void setCeo_name(String ceo_name) {
                this.ceo_name = ceo_name;
            }

            public void setBgimg(List<BgimgEntity> bgimg) {
                this.bgimg = bgimg;
            }

            /**
             * share_x, share_y, share_w and share_h are ints that default to 0, so an entry
             * missing them reads all four as 0 rather than failing; dividing an int by share_w or
             * share_h when it is 0 throws ArithmeticException.
             */
            public static class BgimgEntity {

                private int share_x;
                private int share_y;
                private int share_w;
                private int share_h;
                /**
                 * share_img is the only string in the entry and may be null even when the four
                 * ints are set.
                 */
                private String share_img;

                public int getShare_x() {
                    return share_x;
                }

                public int getShare_y() {
                    return share_y;
                }

                public int getShare_w() {
                    return share_w;
                }

                public int getShare_h() {
                    return share_h;
                }

                public String getShare_img() {
                    return share_img;
                }

                public void setShare_x(int share_x) {
                    this.share_x = share_x;
                }

                public void setShare_y(int share_y) {
                    this.share_y = share_y;
                }

                public void setShare_w(int share_w) {
                    this.share_w = share_w;
                }

                public void setShare_h(int share_h) {
                    this.share_h = share_h;
                }

                public void setShare_img(String share_img) {
                    this.share_img = share_img;
                }
            }
        }

        /**
         * Separate from the identically shaped session types elsewhere; sid and uid are
         * unvalidated strings.
         */
        public static class SessionEntity {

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
}
