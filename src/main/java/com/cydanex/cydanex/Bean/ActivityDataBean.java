package com.cydanex.cydanex.Bean;

/**
 * An event in a list: its id, name, speaker (uname), city, picture and how many have signed up.
 */
public class ActivityDataBean {
    private String id;
    private String name;
    private String uname;
    private String city_name;
    private String ts_img;
    private String num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUname() {
        return uname;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getTs_img() {
        return ts_img;
    }

    public String getNum() {
        return num;
    }
}
