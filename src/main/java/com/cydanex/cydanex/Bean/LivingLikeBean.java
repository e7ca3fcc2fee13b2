package com.cydanex.cydanex.Bean;

/**
 * The /v1/live/operation answer: data.result.like_num is the talk's like count after the like.
 */
public class LivingLikeBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private ResultEntity result;

        public ResultEntity getResult() {
            return result;
        }

        public static class ResultEntity {
            private String like_num;

            public String getLike_num() {
                return like_num;
            }
        }
    }
}
