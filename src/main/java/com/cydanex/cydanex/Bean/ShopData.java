package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /home/courses: one page of a category's courses, with the paging info.
 */
public class ShopData {
    private ShopDataBean data;
    private Paginated paginated;

    public ShopDataBean getData() {
        return data;
    }

    public Paginated getPaginated() {
        return paginated;
    }

    public static class ShopDataBean {
        private List<HomeDataBean> list;

        public List<HomeDataBean> getList() {
            return list;
        }
    }

    /**
     * Paging of a list answer; totalpage is 0 when the list is empty.
     */
    public static class Paginated {
        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }
}
