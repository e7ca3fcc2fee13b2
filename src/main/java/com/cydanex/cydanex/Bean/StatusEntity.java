/*
 * Holds the three status values of an answer with getters and setters, so a caller can read
 * succeed and error_code and show error_desc. The ints start at 0 and error_desc at null until
 * set.
 */
package com.cydanex.cydanex.Bean;

/**
 * The "status" part of the server's answers.
 */
public class StatusEntity {
    private int succeed;
    private int error_code;
    private String error_desc;

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }
}
