package com.cydanex.cydanex.Bean;

/**
 * An event in a list: its id, name, speaker (uname), city, picture, how many have signed up, and in
 * the events page its time, address and whether it is over.
 */
public class ActivityDataBean {
    private String id;
    private String name;
    private String uname;
    private String city_name;
    private String ts_img;
    private String num;
    private String time;
    private String addres;
    /** "已结束" once the event is over. */
    private String is_over;

    public String getTime() {
        return time;
    }

    public String getAddres() {
        return addres;
    }

    public String getIs_over() {
        return is_over;
    }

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
