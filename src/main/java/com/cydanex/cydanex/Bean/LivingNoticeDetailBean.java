/*
 * Holds one response for a single live item: a top-level status code beside a data object that
 * carries the item record, the session identifiers and the share details. The outer type and every
 * nested type implement Serializable, so the whole tree can go through Java serialization; if a
 * nested type dropped the interface, writing would fail with NotSerializableException whenever
 * that field is non-null. Every member is a plain field with a getter and setter and no checks, so
 * any reference may be null, and callers must test each step of a chain such as
 * getData().getList() before dereferencing it.
 */
package com.cydanex.cydanex.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes bytes written with the earlier shape fail to read back with
 * InvalidClassException.
 */
public class LivingNoticeDetailBean implements Serializable {

    private DataBean data;
    private StatusEntity status;

    public DataBean getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    /**
     * succeed is a primitive int, so a status that never had it set reads 0 rather than null, and
     * callers cannot tell an absent value from an explicit 0.
     */
    public static class StatusEntity implements Serializable {

        private int succeed;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }
    }

    /**
     * Groups the three payload parts; each getter returns the stored reference itself, so changes
     * made through it are seen by every holder of this bean.
     */
    public static class DataBean implements Serializable {

        private ListBean list;
        private SessionEntity session;
        private ShareInfoBean share_info;

        public ListBean getList() {
            return list;
        }

        public SessionEntity getSession() {
            return session;
        }

        /**
         * The underscore in getShare_info and setShare_info makes the JavaBeans property name
         * share_info; renaming either method changes the name that introspection reports.
         */
        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public void setSession(SessionEntity session) {
            this.session = session;
        }

        public void setShare_info(ShareInfoBean share_info) {
            this.share_info = share_info;
        }

        /**
         * Four text values for sharing the item; none is validated, so url and share_img may be
         * null, empty or malformed and must be checked by whoever loads them.
         */
        public static class ShareInfoBean implements Serializable {

            private String share_desc;
            private String share_img;
            private String share_title;
            private String url;

            public String getShare_desc() {
                return share_desc;
            }

            public String getShare_img() {
                return share_img;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getUrl() {
                return url;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * The item record itself. Counts such as user_num, like_num and click_count, and times
         * such as start_time, end_time and all_time, are kept as String, so arithmetic or
         * comparison needs parsing first and must handle null or non-numeric text.
         */
        public static class ListBean implements Serializable {

            private String backgroud_img;
            private String lid;
            private VideoInfoEntity video_info;
            private String name;
            private String ceo_brief;
            private String live_img;
            private String start_time;
            private String live_desc;
            private String live_url;
            private String state;
            /**
             * is_like is an int flag; when never set it stays 0.
             */
            private int is_like;

            private String identity;
            private String identity_name;
            private String all_time;
            private String user_id;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getIdentity_name() {
                return identity_name;
            }

            public void setIdentity_name(String identity_name) {
                this.identity_name = identity_name;
            }

            public String getAll_time() {
                return all_time;
            }

            public void setAll_time(String all_time) {
                this.all_time = all_time;
            }

            public String getLive_url() {
                return live_url;
            }

            public void setLive_url(String live_url) {
                this.live_url = live_url;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            /**
             * Field declarations are spread through this class; Java binds the accessors to them
             * regardless of position, so moving a declaration changes no behavior.
             */
            private String ceo_name;
            private String end_time;

            public String getCeo_name() {
                return ceo_name;
            }

            public void setCeo_name(String ceo_name) {
                this.ceo_name = ceo_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            /**
             * Also Serializable, which is needed because video_info is a non-transient field of
             * the serializable ListBean.
             */
            public static class VideoInfoEntity implements Serializable {

                private String id;
                private String video_url;
                private String file_id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getVideo_url() {
                    return video_url;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public String getFile_id() {
                    return file_id;
                }

                public void setFile_id(String file_id) {
                    this.file_id = file_id;
                }
            }

            private String user_num;
            private String like_num;
            private String detail_img;
            private String click_count;

            /**
             * state_review is declared after its accessors and is a separate String from state;
             * neither is checked against a fixed set of values here.
             */
            public String getState_review() {
                return state_review;
            }

            public void setState_review(String state_review) {
                this.state_review = state_review;
            }

            private String state_review;

            /**
             * is_yuyue, like is_like, is an int that reads 0 when never set.
             */
            private int is_yuyue;

            public String getBackgroud_img() {
                return backgroud_img;
            }

            public void setBackgroud_img(String backgroud_img) {
                this.backgroud_img = backgroud_img;
            }

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            /**
             * Returns null when the record has no video_info, so a caller reading
             * getVideo_info().getVideo_url() must guard against that.
             */
            public VideoInfoEntity getVideo_info() {
                return video_info;
            }

            public void setVideo_info(VideoInfoEntity video_info) {
                this.video_info = video_info;
            }

            public String getLive_img() {
                return live_img;
            }

            public void setLive_img(String live_img) {
                this.live_img = live_img;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getCeo_brief() {
                return ceo_brief;
            }

            public void setCeo_brief(String ceo_brief) {
                this.ceo_brief = ceo_brief;
            }

            public String getLive_desc() {
                return live_desc;
            }

            public void setLive_desc(String live_desc) {
                this.live_desc = live_desc;
            }

            public String getUser_num() {
                return user_num;
            }

            public void setUser_num(String user_num) {
                this.user_num = user_num;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public int getIs_yuyue() {
                return is_yuyue;
            }

            public void setIs_yuyue(int is_yuyue) {
                this.is_yuyue = is_yuyue;
            }

            public String getDetail_img() {
                return detail_img;
            }

            public void setDetail_img(String detail_img) {
                this.detail_img = detail_img;
            }

            public String getClick_count() {
                return click_count;
            }

            public void setClick_count(String click_count) {
                this.click_count = click_count;
            }
        }

        /**
         * Carries sid and uid as strings. This type is distinct from the same-shaped session types
         * nested in the other beans, so one cannot be assigned to another without copying the two
         * fields.
         */
        public static class SessionEntity implements Serializable {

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
}
