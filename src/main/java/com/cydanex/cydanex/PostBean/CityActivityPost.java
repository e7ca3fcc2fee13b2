package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/location: the city whose event is asked for.
 */
public class CityActivityPost {
    private Session session;
    private String city_name;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
