/*
 * Holds a detail response as nested beans. VipTvDetailData wraps one VipTvDetailBean plus a
 * StatusEntity, and VipTvDetailBean carries a brief text, a Program and a Session. Program is
 * declared as a sibling nested class rather than inside VipTvDetailBean, so it is referenced as
 * VipTvDetailData.Program. Values are stored as given; nothing is derived or checked.
 */
package com.cydanex.cydanex.Bean;

public class VipTvDetailData {

    private VipTvDetailBean data;
    private StatusEntity status;

    public void setData(VipTvDetailBean data) {
        this.data = data;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public VipTvDetailBean getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    /**
     * Detail payload; program_info and session stay null until set, so check them before reading
     * their fields.
     */
    public static class VipTvDetailBean {

        private String brief;
        private Program program_info;
        private Session session;

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setProgram_info(Program program_info) {
            this.program_info = program_info;
        }

        public void setSession(Session session) {
            this.session = session;
        }

        public String getBrief() {
            return brief;
        }

        public Program getProgram_info() {
            return program_info;
        }

        public Session getSession() {
            return session;
        }


    }

    /**
     * Program fields are Strings apart from is_view, so values such as goods_price,
     * audition_length and the ids arrive as text and must be parsed by callers.
     */
    public static class Program {

        private String video_id;
        private String audition_length;
        /**
         * video_url and share_url are held as raw Strings with no URL checks.
         */
        private String video_url;
        private String video_frame;
        private String share_url;
        private String books_name;
        private String book_brief;
        private String goods_price;
        /**
         * Only int field here; when never set it reads as 0, so 0 cannot be told apart from an
         * absent value.
         */
        private int is_view;

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setAudition_length(String audition_length) {
            this.audition_length = audition_length;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setVideo_frame(String video_frame) {
            this.video_frame = video_frame;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setBooks_name(String books_name) {
            this.books_name = books_name;
        }

        public void setBook_brief(String book_brief) {
            this.book_brief = book_brief;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setIs_view(int is_view) {
            this.is_view = is_view;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getAudition_length() {
            return audition_length;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_frame() {
            return video_frame;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getBooks_name() {
            return books_name;
        }

        public String getBook_brief() {
            return book_brief;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getIs_view() {
            return is_view;
        }


    }
}
