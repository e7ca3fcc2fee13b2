/*
 * Holds the config data in one field, read by getData and replaced by setData.
 */
package com.cydanex.cydanex.Bean;

/**
 * The /config answer: {"status":{...},"data":{ConfigBean}}.
 */
public class Config {
    private ConfigBean data;

    public ConfigBean getData() {
        return data;
    }

    public void setData(ConfigBean data) {
        this.data = data;
    }
}
