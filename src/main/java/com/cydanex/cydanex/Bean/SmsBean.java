package com.cydanex.cydanex.Bean;

/**
 * The /user/sms answer: data.code is the code sent to the mobile.
 */
public class SmsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
