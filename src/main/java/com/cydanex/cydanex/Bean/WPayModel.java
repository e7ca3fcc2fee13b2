/*
 * Holds the six values a WeChat Pay PayReq needs, nested under data and read through getters only.
 * All six are strings, timestamp included, so they can be copied into the request's string fields
 * without conversion. sign has to be used exactly as received alongside the other five values.
 */
package com.cydanex.cydanex.Bean;

/**
 * Answer of /order/pay for WeChat Pay: the PayReq fields (data.appid, partnerid, prepayid,
 * noncestr, timestamp, sign).
 */
public class WPayModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
