/*
 * Holds three order counts, all_count, await_count and pay_count, as strings, and implements
 * Serializable so it can be passed whole through Java serialization; callers must parse the counts
 * and handle null.
 */
package com.cydanex.cydanex.Bean;

import java.io.Serializable;

public class OrderNumEntity implements Serializable {
    private String all_count;
    private String await_count;
    private String pay_count;

    public String getAll_count() {
        return all_count;
    }

    public String getAwait_count() {
        return await_count;
    }

    public String getPay_count() {
        return pay_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    public void setAwait_count(String await_count) {
        this.await_count = await_count;
    }

    public void setPay_count(String pay_count) {
        this.pay_count = pay_count;
    }
}
