package com.cydanex.cydanex.Bean;

/**
 * One banner picture and the page it opens.
 */
public class HomeAdBean {
    private String ad_link;
    private String picture;

    public String getAd_link() {
        return ad_link;
    }

    public String getPicture() {
        return picture;
    }
}
