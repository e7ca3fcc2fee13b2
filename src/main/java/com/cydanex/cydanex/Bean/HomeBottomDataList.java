package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The lists of /home/bottom's data.list: the recommended lecturers' readings and school courses.
 */
public class HomeBottomDataList {
    private List<HomeDataBean> ceo_book;
    private List<HomeDataBean> school_book;

    public List<HomeDataBean> getCeo_book() {
        return ceo_book;
    }

    public List<HomeDataBean> getSchool_book() {
        return school_book;
    }
}
