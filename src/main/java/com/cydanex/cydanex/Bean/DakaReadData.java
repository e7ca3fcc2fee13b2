package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /home/play and /home/goods: data.goods (the lesson with its chapters) and data.books
 * (the companion-reading chapters).
 */
public class DakaReadData {
    private DakaReadDataBean data;

    public DakaReadDataBean getData() {
        return data;
    }

    public static class DakaReadDataBean {
        private DakaGoodsBean goods;
        private List<DakaBooksBean> books;

        public DakaGoodsBean getGoods() {
            return goods;
        }

        public List<DakaBooksBean> getBooks() {
            return books;
        }
    }
}
