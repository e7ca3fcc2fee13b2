/*
 * Carries a page of comments. getData() gives the list and the optional comment detail, and
 * getPaginated() gives the total page count. There are no setters, so any block the answer lacks
 * comes back as null.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The answer of /home/comment: a page of comments, and the comment asked for when there is one.
 */
public class DakaReadTalkData {
    private DataEntity data;
    private PaginatedEntity paginated;

    public DataEntity getData() {
        return data;
    }

    public PaginatedEntity getPaginated() {
        return paginated;
    }

    public static class DataEntity {
        /**
         * Null when the answer carries no comment detail, so check it before reading its fields.
         */
        private CommentDetail comment_detail;
        private List<TalkBean> comment_list;

        public CommentDetail getComment_detail() {
            return comment_detail;
        }

        public List<TalkBean> getComment_list() {
            return comment_list;
        }
    }

    public static class CommentDetail {
        private String user_name;
        private String user_picture;
        private String content;
        /**
         * The vote and reply counts are text: they can be shown as they are, but they must be
         * parsed before any arithmetic.
         */
        private String vote_count;
        private String comment_count;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_picture() {
            return user_picture;
        }

        public String getContent() {
            return content;
        }

        public String getVote_count() {
            return vote_count;
        }

        public String getComment_count() {
            return comment_count;
        }
    }

    public static class PaginatedEntity {
        /**
         * 0 when absent, the default for an int.
         */
        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }
}
