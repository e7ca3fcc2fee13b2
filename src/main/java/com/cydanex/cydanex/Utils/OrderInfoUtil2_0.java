/*
 * Turns the payment data from an AlipayModel into Alipay's signed order parameters.
 * buildOrderParamMap fills a fixed set of keys, buildOrderParam renders that map as a URL-encoded
 * query, and getSign signs the same pairs with the supplied private key. Both need the same map
 * instance, because the timestamp is taken when the map is built and a second map would carry a
 * different time.
 */
package com.cydanex.cydanex.Utils;

import android.util.Base64;

import com.cydanex.cydanex.Bean.AlipayModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the Alipay order string (alipay.trade.app.pay) from /order/pay's answer and signs it with
 * the RSA key that answer carries (PKCS#8, Base64): SHA256withRSA when rsa2, else SHA1withRSA.
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(AlipayModel model, boolean rsa2) {
        AlipayModel.DataEntity d = model.getData();
        // Insertion order is already alphabetical (app_id through version), so the sent query
        // lists keys in the same order getSign sorts them into.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", d.getApp_id());
        map.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + d.getTotal_amount() + "\",\"subject\":\"" + d.getSubject() + "\",\"out_trade_no\":\"" + d.getOut_trade_no() + "\"}");
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("notify_url", d.getNotify_url());
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /** key=URL-encoded value pairs joined with '&'. */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** "sign=" and the URL-encoded signature of the sorted, unencoded key=value pairs. */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) throws Exception {
        List<String> keys = new ArrayList<>(map.keySet());
        // The signed text uses sorted keys and raw values, e.g.
        // app_id=1&biz_content={...}&charset=utf-8; URL-encoding is applied only to the output.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String k : keys) {
            if (content.length() > 0) content.append('&');
            content.append(k).append('=').append(map.get(k));
        }
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
        signature.initSign(key);
        signature.update(content.toString().getBytes("UTF-8"));
        // NO_WRAP keeps line breaks out of the Base64 before it is URL-encoded.
        return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
    }

    private static String encode(String s) {
        try {
            // A null value is sent as an empty one, e.g. notify_url= with nothing after it.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
