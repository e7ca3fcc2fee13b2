/*
 * Carries one page of exchanged books together with the reading card's totals. getData() holds
 * both the userinfo block and the list, and getPaginated() holds the page count in the paging type
 * of CardHolderData. There are no setters, and each getter returns its field unchanged, null when
 * the answer lacks it.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The books that can be had in exchange; as the answer of /home/exchange_list, a page of the books
 * the user exchanged with a reading card, and the card's totals (data.userinfo).
 */
public class ExchangeBookListData {
    private ExchangeBookListDataBean data;
    /**
     * Uses the paging type of CardHolderData, so this answer and the other points answers share
     * one paging shape.
     */
    private CardHolderData.Paginated paginated;

    public ExchangeBookListDataBean getData() {
        return data;
    }

    public CardHolderData.Paginated getPaginated() {
        return paginated;
    }

    public static class ExchangeBookListDataBean {
        private ExchangeUserInfo userinfo;
        private List<ExchangeBookLists> list;

        public ExchangeUserInfo getUserinfo() {
            return userinfo;
        }

        public List<ExchangeBookLists> getList() {
            return list;
        }
    }

    /**
     * is_exchange is 1 while the card can still exchange books.
     */
    public static class ExchangeUserInfo {
        private String book_exchange_total;
        /**
         * The counts arrive as text: Integer.parseInt("3") gives 3, while null or non-digit text
         * throws NumberFormatException.
         */
        private String remain_exchange_num;
        /**
         * The expiry is plain text and is not parsed here.
         */
        private String expired_time;
        /**
         * An int, so a missing value reads as 0, which is the same value as a card that can no
         * longer exchange.
         */
        private int is_exchange;

        public String getBook_exchange_total() {
            return book_exchange_total;
        }

        public String getRemain_exchange_num() {
            return remain_exchange_num;
        }

        public String getExpired_time() {
            return expired_time;
        }

        public int getIs_exchange() {
            return is_exchange;
        }
    }

    public static class ExchangeBookLists {
        /**
         * The ids stay strings and are returned as received; nothing in this entry is parsed.
         */
        private String ceo_id;
        private String book_id;
        private String books_name;
        private String ceo_name;
        private String goods_brief;
        private String ceo_img;

        public String getCeo_id() {
            return ceo_id;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getBooks_name() {
            return books_name;
        }

        public String getCeo_name() {
            return ceo_name;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public String getCeo_img() {
            return ceo_img;
        }
    }
}
