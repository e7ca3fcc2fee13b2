/*
 * Holds one page of questions for a live item: a status, a data block with a total, session ids
 * and the question list, and a separate paging block. Unlike the detail bean, none of these types
 * implements Serializable. Every field is either a nullable reference or a primitive int with no
 * checks, so a missing list reads as null rather than empty.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class LivingNoticeQuestionBean {

    private DataEntity data;
    private StatusEntity status;
    private PaginatedEntity paginated;

    public DataEntity getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public PaginatedEntity getPaginated() {
        return paginated;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public void setPaginated(PaginatedEntity paginated) {
        this.paginated = paginated;
    }

    public static class StatusEntity {

        /**
         * succeed defaults to 0 when never set.
         */
        private int succeed;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }
    }

    public static class DataEntity {

        /**
         * total is text while paginated.count is an int; the two are set independently and nothing
         * here keeps them equal, so callers must choose one and parse total themselves.
         */
        private String total;
        private SessionEntity session;
        private List<ListEntity> list;

        public String getTotal() {
            return total;
        }

        public SessionEntity getSession() {
            return session;
        }

        /**
         * Returns the held list itself, which may be null; adding to the returned list changes
         * this bean's contents.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setSession(SessionEntity session) {
            this.session = session;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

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

        /**
         * One question row holding qid, add_time, user_id, user_picture, nick_name and the
         * question text, all strings and all unchecked.
         */
        public static class ListEntity {

            private String qid;
            private String add_time;
            private String user_id;
            private String user_picture;
            private String question;
            private String nick_name;

            public String getQid() {
                return qid;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_picture() {
                return user_picture;
            }

            public String getQuestion() {
                return question;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_picture(String user_picture) {
                this.user_picture = user_picture;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }
        }
    }

    /**
     * Paging values are primitive ints, so absent fields read as 0; with page and totalpage both
     * 0, a test such as page < totalpage reports no further page.
     */
    public static class PaginatedEntity {

        private int count;
        private int page;
        private int totalpage;

        public int getCount() {
            return count;
        }

        public int getPage() {
            return page;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }
    }
}
