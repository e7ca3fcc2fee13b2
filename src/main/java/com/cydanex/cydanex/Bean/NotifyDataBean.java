package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/news: a page of the user's messages (data is the array). is_read is "0" for
 * unread, "1" for read; type tells what a message opens (1, 5, 6 a lesson text, 2 an event, 3 a
 * course, 4 a web page, 7 the card holder).
 */
public class NotifyDataBean {
    private List<NotifyData> data;
    private CollectionData.Paginated paginated;

    public List<NotifyData> getData() {
        return data;
    }

    public CollectionData.Paginated getPaginated() {
        return paginated;
    }

    public static class NotifyData {
        private String article_id;
        private String title;
        private String content;
        private String add_time;
        private String is_read;
        private String type;
        private String ceo_id;
        private String book_id;
        private String chapter_id;
        private String activity_id;
        private String url;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getType() {
            return type;
        }

        public String getCeo_id() {
            return ceo_id;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getChapter_id() {
            return chapter_id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
