/*
 * Wraps the /home/keywords answer in one nested level. getData().getHot_keywordss() gives the
 * list, and either step yields null until its field is set.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /home/keywords: data.hot_keywordss, the words searched most.
 */
public class SearchHotData {
    private SearchHotDataBean data;

    public SearchHotDataBean getData() {
        return data;
    }

    public static class SearchHotDataBean {
        private List<String> hot_keywordss;

        public List<String> getHot_keywordss() {
            return hot_keywordss;
        }
    }
}
