package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

import java.util.List;

/**
 * Body of /home/period (listening time): {session, book_id, listen_type, period_info[]}; each
 * period is one chapter with its position (listen_time, seconds), the seconds listened this time
 * (total_time), when it began (static_time, unix seconds) and the share heard (percent_pime).
 */
public class ListenTimePost {
    private Session session;
    private String book_id;
    private String listen_type;
    private List<PeriodInfo> period_info;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setListen_type(String listen_type) {
        this.listen_type = listen_type;
    }

    public void setPeriod_info(List<PeriodInfo> period_info) {
        this.period_info = period_info;
    }

    public static class PeriodInfo {
        private String chapter_id;
        private String listen_time;
        private String total_time;
        private String static_time;
        private String percent_pime;

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public String getListen_time() {
            return listen_time;
        }

        public void setListen_time(String listen_time) {
            this.listen_time = listen_time;
        }

        public void setTotal_time(String total_time) {
            this.total_time = total_time;
        }

        public String getStatic_time() {
            return static_time;
        }

        public void setStatic_time(String static_time) {
            this.static_time = static_time;
        }

        public String getPercent_pime() {
            return percent_pime;
        }

        public void setPercent_pime(String percent_pime) {
            this.percent_pime = percent_pime;
        }
    }
}
