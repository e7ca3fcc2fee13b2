package com.cydanex.cydanex.PostBean;

/**
 * Body of /home/picture: is_from names the screen whose banner is asked for.
 */
public class HomeAdPost {
    private int is_from;

    public void setIs_from(int is_from) {
        this.is_from = is_from;
    }
}
