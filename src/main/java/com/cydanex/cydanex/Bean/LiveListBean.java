/*
 * Carries one page of live talks: getData().getList() gives the entries, and getPaginated() gives
 * the page count in this class's own paging type. The state codes stay strings, so each branch on
 * a state compares text.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The /v1/live/list answer: a page of live talks, each with its state ("0" notice, "1" live now,
 * "2" replay, "3" third-party stream).
 */
public class LiveListBean {
    private DataEntity data;
    private PaginatedEntity paginated;

    public DataEntity getData() {
        return data;
    }

    public PaginatedEntity getPaginated() {
        return paginated;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String lid;
            private String name;
            /**
             * Compare with "1".equals(getState()), which gives false for null instead of throwing.
             */
            private String state;
            /**
             * Kept as text: Integer.parseInt("1200") gives 1200, and null throws.
             */
            private String click_count;
            private String live_img;

            public String getLid() {
                return lid;
            }

            public String getName() {
                return name;
            }

            public String getState() {
                return state;
            }

            public String getClick_count() {
                return click_count;
            }

            public String getLive_img() {
                return live_img;
            }
        }
    }

    public static class PaginatedEntity {
        /**
         * 0 when absent, the default for an int.
         */
        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }
}
