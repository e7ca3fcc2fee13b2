/*
 * Carries one page of purchases by invited users: getData().getPay_list() gives the entries, and
 * getPaginated() gives the paging block typed by CollectionData.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/friends_pay: a page of the purchases of the users the user invited
 * (data.pay_list).
 */
public class FriendsConsumeData {
    private FriendsConsumeDataBean data;
    /**
     * The paging here uses CollectionData's type, while the exchange answers use CardHolderData's.
     */
    private CollectionData.Paginated paginated;

    public FriendsConsumeDataBean getData() {
        return data;
    }

    public CollectionData.Paginated getPaginated() {
        return paginated;
    }

    public static class FriendsConsumeDataBean {
        private List<FriendsConsume> pay_list;

        public List<FriendsConsume> getPay_list() {
            return pay_list;
        }
    }

    public static class FriendsConsume {
        private String nick_name;
        private String pay_time;
        /**
         * The amount is a string as received, so any sum over the page needs each value parsed;
         * Double.parseDouble("9.90") gives 9.9.
         */
        private String goods_amount;
        private String headimgurl;

        public String getNick_name() {
            return nick_name;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
