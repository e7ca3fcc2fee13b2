/*
 * Part of the stand-in for the app's server: orders and their payment (Store.orders). An order is made
 * for what is bought: a member card (order_source "1"/"3", goods_id of member_cards), a lesson
 * ("2", book_id), a VIP programme ("5", video_id of vip_programs), or a paid event (/order/activity_order,
 * activity_id of activities). /order/pay answers the parameters WeChat Pay or Alipay needs (the Alipay
 * order is to be signed with a key made when the stand-in starts; the WeChat ones are signed with a secret
 * of its own), but no provider can confirm a payment here, so every order made stays unpaid.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Refused;

final class OrderRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String WX_SECRET = Long.toHexString(RANDOM.nextLong());
    private static String alipayKey;

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        s.route("/order/index", OrderRoutes::index);
        s.route("/order/activity_order", OrderRoutes::activityOrder);
        s.route("/order/pay", OrderRoutes::pay);
        s.route("/order/query_order", OrderRoutes::query);
    }

    /** CommonOrder: order_id (an unpaid order to pay again) or what is bought; data.order. */
    static JsonObject index(Req r) {
        Store st = r.store;
        String uid = r.uid();
        String orderId = r.str("order_id", "");
        if (!orderId.isEmpty()) {
            JsonObject o = st.orders.of(uid, orderId);
            if (o == null) throw new Refused(1, "订单不存在");
            if (o.get("pay_status").getAsInt() == 1) throw new Refused(1, "订单已支付");
            return answer(o);
        }
        String source = r.str("order_source", "");
        JsonObject f = new JsonObject();
        f.addProperty("order_source", source);
        if ("1".equals(source) || "3".equals(source)) {
            JsonObject card = st.catalogue.find("member_cards", "goods_id", r.str("goods_id", ""));
            if (card == null) throw new Refused(1, "商品不存在");
            goods(f, card.get("goods_id").getAsString(), card.get("goods_name").getAsString(), card.get("shop_price").getAsString());
        } else if ("2".equals(source)) {
            JsonObject l = st.catalogue.lesson(r.str("book_id", ""), r.str("ceo_id", ""));
            if (l == null) throw new Refused(1, "商品不存在");
            if (LessonRoutes.canRead(st, uid, l) == 1) throw new Refused(1, "您已拥有该课程");
            goods(f, l.get("goods_id").getAsString(), st.catalogue.book(l.get("book_id").getAsString()).get("books_name").getAsString(),
                    l.get("shop_price").getAsString());
            f.add("book_id", l.get("book_id"));
            f.add("ceo_id", l.get("ceo_id"));
            f.add("goods_cattype", l.get("goods_cattype"));
        } else if ("5".equals(source)) {
            JsonObject p = st.catalogue.find("vip_programs", "video_id", r.str("video_id", ""));
            if (p == null) throw new Refused(1, "商品不存在");
            goods(f, r.str("goods_id", "0"), Catalogue.text(p, "books_name"), Catalogue.text(p, "goods_price"));
            f.add("video_id", p.get("video_id"));
        } else {
            throw new Refused(1, "订单来源有误");
        }
        return answer(st.orders.create(uid, f));
    }

    /** ActivitySignPost {activity_id, option (chosen session ids, comma-separated)}: the event's price each. */
    static JsonObject activityOrder(Req r) {
        Store st = r.store;
        String uid = r.uid();
        JsonObject a = st.catalogue.find("activities", "activity_id", r.str("activity_id", ""));
        if (a == null) throw new Refused(1, "活动不存在");
        String option = r.str("option", "");
        int sessions = Math.max(1, option.isEmpty() ? 0 : option.split(",").length);
        JsonObject f = new JsonObject();
        goods(f, "0", Catalogue.text(a, "name"),
                new BigDecimal(Catalogue.text(a, "price")).multiply(BigDecimal.valueOf(sessions)).setScale(2).toPlainString());
        f.add("activity_id", a.get("activity_id"));
        f.addProperty("option", option);
        return answer(st.orders.create(uid, f));
    }

    /** {order_id, pay_code alipay|wxpay}: the provider's parameters; the order stays unpaid. */
    static JsonObject pay(Req r) {
        Store st = r.store;
        String uid = r.uid();
        JsonObject o = st.orders.of(uid, r.str("order_id", ""));
        if (o == null) throw new Refused(1, "订单不存在");
        if (o.get("pay_status").getAsInt() == 1) throw new Refused(1, "订单已支付");
        JsonObject conf = st.data.getAsJsonObject("payment");
        String code = r.str("pay_code", "");
        JsonObject d = new JsonObject();
        if ("alipay".equals(code)) {
            d.add("app_id", conf.get("alipay_app_id"));
            d.addProperty("sign", alipayKey());
            d.add("out_trade_no", o.get("order_sn"));
            d.add("total_amount", o.get("order_amount"));
            d.add("subject", o.get("goods_name"));
            d.add("notify_url", conf.get("alipay_notify_url"));
        } else if ("wxpay".equals(code)) {
            Map<String, String> p = new TreeMap<>();
            p.put("appid", conf.get("wx_appid").getAsString());
            p.put("partnerid", conf.get("wx_partnerid").getAsString());
            // The prepay id is drawn at random in this stub, whereas a server using WeChat Pay
            // gets it from WeChat's unified-order call, so WeChat does not know the payment the
            // app is asked to open.
            p.put("prepayid", "wx" + Long.toHexString(RANDOM.nextLong()));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", Long.toHexString(RANDOM.nextLong()));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                d.addProperty(e.getKey(), e.getValue());
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            d.addProperty("sign", md5(sb.append("key=").append(WX_SECRET).toString()));
        } else {
            throw new Refused(1, "不支持的支付方式");
        }
        o.addProperty("pay_code", code);
        return StubServer.ok(d);
    }

    /** {order_sn or order_id}: data.order_info, the order's goods and state. */
    static JsonObject query(Req r) {
        String uid = r.uid();
        JsonObject o = r.store.orders.of(uid, r.str("order_sn", r.str("order_id", "")));
        if (o == null) throw new Refused(1, "订单不存在");
        JsonObject info = new JsonObject();
        for (String f : new String[]{"order_id", "order_sn", "order_amount", "goods_id", "book_id", "ceo_id", "goods_cattype", "pay_status"}) {
            if (o.has(f)) info.add(f, o.get(f));
        }
        info.addProperty("type", "0");
        boolean paid = o.get("pay_status").getAsInt() == 1;
        info.addProperty("msg", paid ? "支付成功" : "订单未支付");
        JsonObject d = new JsonObject();
        d.add("order_info", info);
        return StubServer.ok(d);
    }

    private static void goods(JsonObject f, String id, String name, String amount) {
        f.addProperty("goods_id", id);
        f.addProperty("goods_name", name);
        f.addProperty("order_amount", amount);
    }

    private static JsonObject answer(JsonObject o) {
        JsonObject order = new JsonObject();
        for (String f : new String[]{"order_id", "order_sn", "order_amount", "goods_name"}) order.add(f, o.get(f));
        JsonObject d = new JsonObject();
        d.add("order", order);
        return StubServer.ok(d);
    }

    /** The private key (PKCS#8, Base64) of an RSA pair made once per run, for signing Alipay orders. */
    private static synchronized String alipayKey() {
        if (alipayKey == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return alipayKey;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
