/*
 * Nests the points balance and one goods item under data. getData() is null when that block is
 * missing, and getGoods() is null when the goods are missing.
 */
package com.cydanex.cydanex.Bean;

/**
 * Answer of /user/exchange_detail: the user's points and one goods (numbers as text).
 */
public class GoodsDetailData {
    private GoodsDetailDataBean data;

    public GoodsDetailDataBean getData() {
        return data;
    }

    public static class GoodsDetailDataBean {
        private String points;
        private GoodsDetailGoods goods;

        public String getPoints() {
            return points;
        }

        public GoodsDetailGoods getGoods() {
            return goods;
        }
    }

    public static class GoodsDetailGoods {
        /**
         * exchange_integral and market_integral are both point amounts kept as text; they are
         * separate fields, and nothing here relates one to the other.
         */
        private String exchange_integral;
        private String goods_name;
        private String market_integral;
        private String goods_img;
        /**
         * The stock count is text: Integer.parseInt("5") gives 5, and null throws
         * NumberFormatException.
         */
        private String goods_number;
        private String desc_mobile;

        public String getExchange_integral() {
            return exchange_integral;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getMarket_integral() {
            return market_integral;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getDesc_mobile() {
            return desc_mobile;
        }
    }
}
