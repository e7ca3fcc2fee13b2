package com.cydanex.cydanex.Bean;

/**
 * The /user/callby answer: status.code is the code read out to the mobile.
 */
public class VoiceMessageBean {
    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public static class StatusBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
