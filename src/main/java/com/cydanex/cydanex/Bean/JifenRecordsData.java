/*
 * Carries one page of exchange records under data.list, with paging of the CardHolderData type;
 * each entry is a JifenRecords read through getters.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/exchange_history: a page of the user's exchanges, newest first.
 */
public class JifenRecordsData {
    private JifenRecordsDataBean data;
    private CardHolderData.Paginated paginated;

    public JifenRecordsDataBean getData() {
        return data;
    }

    public CardHolderData.Paginated getPaginated() {
        return paginated;
    }

    public static class JifenRecordsDataBean {
        /**
         * Null when the answer lacks the list, so check it before iterating.
         */
        private List<JifenRecords> list;

        public List<JifenRecords> getList() {
            return list;
        }
    }

    public static class JifenRecords {
        private String goods_name;
        /**
         * The points spent, as text: Integer.parseInt("50") gives 50. add_time is also kept as
         * text.
         */
        private String integral;
        private String add_time;
        private String goods_img;

        public String getGoods_name() {
            return goods_name;
        }

        public String getIntegral() {
            return integral;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getGoods_img() {
            return goods_img;
        }
    }
}
