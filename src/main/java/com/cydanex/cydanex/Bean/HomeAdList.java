package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The answer of /home/picture: its data is the array of banner pictures.
 */
public class HomeAdList {
    private List<HomeAdBean> data;

    public List<HomeAdBean> getData() {
        return data;
    }
}
