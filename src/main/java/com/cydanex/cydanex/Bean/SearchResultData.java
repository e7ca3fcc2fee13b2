package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /home/search: data.list, the lessons and courses matching the words.
 */
public class SearchResultData {
    private SearchResultDataBean data;

    public SearchResultDataBean getData() {
        return data;
    }

    public static class SearchResultDataBean {
        private List<HomeDataBean> list;

        public List<HomeDataBean> getList() {
            return list;
        }
    }
}
