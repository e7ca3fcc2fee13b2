package com.cydanex.cydanex.Bean;

/**
 * Answer of /order/pay for Alipay: the app id, the key the order string is signed with (sign), and
 * the order's number, amount, subject and notify address.
 */
public class AlipayModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String app_id;
        private String sign;
        private String out_trade_no;
        private String total_amount;
        private String subject;
        private String notify_url;

        public String getApp_id() {
            return app_id;
        }

        public String getSign() {
            return sign;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getSubject() {
            return subject;
        }

        public String getNotify_url() {
            return notify_url;
        }
    }
}
