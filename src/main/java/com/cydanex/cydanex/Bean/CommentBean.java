/*
 * Models a paged response whose entries each carry an id, a nickname, a picture, a time and
 * content text, together with an int status flag and paging counters. The classes only store and
 * return values: no setter checks its input and no getter builds a default. Reference fields read
 * null and int fields read 0 until they are set. Lists are held by reference, so whoever fills the
 * list and whoever reads it share one instance.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class CommentBean {

    private StatusEntity status;
    private DataEntity data;
    private PaginatedEntity paginated;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public PaginatedEntity getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedEntity paginated) {
        this.paginated = paginated;
    }

    public static class StatusEntity {

        /**
         * Stored as an int, unlike the String flag in CheckIsPayData. An unset value therefore
         * reads as 0 and cannot be told apart from a real 0.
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

        private SessionEntity session;
        private List<ListEntity> list;

        public SessionEntity getSession() {
            return session;
        }

        public void setSession(SessionEntity session) {
            this.session = session;
        }

        public List<ListEntity> getList() {
            return list;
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

        public static class ListEntity {

            /**
             * cid is the only identifier kept per entry. The session sid and uid sit on the
             * enclosing data node, not on each entry.
             */
            private String cid;
            private String nick_name;
            /**
             * Stored as text exactly as given, with no parsing or time-zone handling here.
             */
            private String add_time;
            private String user_picture;
            private String content;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getUser_picture() {
                return user_picture;
            }

            public void setUser_picture(String user_picture) {
                this.user_picture = user_picture;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Holds the same three counters as CollectionData.Paginated, in a separate class. Nothing here
     * derives one counter from the others: with page 1, count 20 and totalpage 5, each value must
     * be set on its own.
     */
    public static class PaginatedEntity {

        private int page;
        private int count;
        private int totalpage;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }
    }
}
