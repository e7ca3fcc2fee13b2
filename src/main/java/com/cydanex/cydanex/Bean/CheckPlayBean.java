package com.cydanex.cydanex.Bean;

/**
 * Answer of /home/check_play: whether the user may listen to the whole lesson (is_read), may
 * still exchange it with a reading card (is_exchange), may watch its whole video (is_play).
 */
public class CheckPlayBean {
    private CheckPlayData data;

    public CheckPlayData getData() {
        return data;
    }

    public static class CheckPlayData {
        private int is_read;
        private int is_exchange;

        public int getIs_read() {
            return is_read;
        }

        public int getIs_exchange() {
            return is_exchange;
        }
    }
}
