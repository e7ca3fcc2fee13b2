/*
 * Carries one page of goods from a single category: getData().getGoods() gives the entries, and
 * getPaginated() uses the CardHolderData paging type.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/exchange_bottom: a page of one category's goods.
 */
public class ExchangeBottomData {
    private ExchangeBottomDataBean data;
    private CardHolderData.Paginated paginated;

    public ExchangeBottomDataBean getData() {
        return data;
    }

    public CardHolderData.Paginated getPaginated() {
        return paginated;
    }

    public static class ExchangeBottomDataBean {
        /**
         * Null when the answer lacks the goods array, so check it before iterating.
         */
        private List<Goods> goods;

        public List<Goods> getGoods() {
            return goods;
        }
    }

    public static class Goods {
        private String goods_id;
        private String goods_name;
        private String goods_img;
        /**
         * The price in points is text and must be parsed before any arithmetic;
         * Integer.parseInt("200") gives 200, and null throws.
         */
        private String exchange_integral;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getExchange_integral() {
            return exchange_integral;
        }
    }
}
