/*
 * Wraps the /home/program answer as VideoData to VideoDataBean to VideoProgram, the last holding
 * one lesson's play state, descriptive texts, images and links. Values are read through getters.
 * Only is_play has a setter, so code can change the play state on the held object without fetching
 * the answer again.
 */
package com.cydanex.cydanex.Bean;

/**
 * Answer of /home/program: data.program, a lesson's video with its lecturer and book.
 */
public class VideoData {
    private VideoDataBean data;

    public VideoDataBean getData() {
        return data;
    }

    public static class VideoDataBean {
        private VideoProgram program;

        public VideoProgram getProgram() {
            // Returns null when no program was set, so a caller must check it before reading any
            // field.
            return program;
        }
    }

    public static class VideoProgram {
        /**
         * is_exchange and is_play are ints and default to 0 when unset; the string fields default
         * to null.
         */
        private int is_exchange;
        private int is_play;
        private String books_name;
        private String goods_name;
        private String goods_desc;
        private String recommend_reason;
        private String headimg;
        private String original_img;
        private String book_outher;
        private String book_brief;
        private String buy_url;
        private String act_video;

        public int getIs_exchange() {
            return is_exchange;
        }

        public int getIs_play() {
            return is_play;
        }

        public void setIs_play(int is_play) {
            this.is_play = is_play;
        }

        public String getBooks_name() {
            return books_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getRecommend_reason() {
            return recommend_reason;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getBook_outher() {
            return book_outher;
        }

        public String getBook_brief() {
            return book_brief;
        }

        public String getBuy_url() {
            return buy_url;
        }

        public String getAct_video() {
            return act_video;
        }
    }
}
