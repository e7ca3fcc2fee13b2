/*
 * Part of the stand-in for the app's server: accounts. Sign-up, sign-in by password or by a bound
 * third-party identity, codes (SMS and voice: no gateway exists, the code is kept per mobile, logged and
 * returned where the app reads it), fast login, reset and change of password, and the signed-in user.
 * Passwords are checked; a code must have been sent to the mobile, is checked when the request carries
 * one ("code"), and is used up on success.
 * Error codes: 100 no valid session, 23 mobile registered, 24 mobile not registered, 25 password,
 * 26 code, 1 bad input; 0 on a third-party sign-in with no bound account (the app then asks to bind).
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Refused;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.route("/user/signin", AccountRoutes::signin);
        s.route("/user/signup", AccountRoutes::signup);
        s.route("/user/check_mobile", AccountRoutes::checkMobile);
        s.route("/user/sms", r -> sendCode(r, false));
        s.route("/user/callby", r -> sendCode(r, true));
        s.route("/user/fast_login", AccountRoutes::fastLogin);
        s.route("/user/password", r -> setPassword(r, false));
        s.route("/user/changepwd", r -> setPassword(r, true));
        s.route("/user/user_new", AccountRoutes::user);
        s.route("/user/user", AccountRoutes::user);
    }

    /** mobile, password; type + userinfo.user_id for a third-party sign-in; is_relevance "1" binds it. */
    static JsonObject signin(Req r) {
        Store st = r.store;
        if ("1".equals(r.str("is_relevance"))) {
            String key = thirdKey(r), m = mobile(r), pwd = r.str("password", "");
            String uid = st.uidByMobile(m);
            if (uid == null) {
                newPassword(pwd);
                useCode(st, m, r.str("code"));
                uid = st.addUser(m, r.str("country_code"), pwd, r.str("userinfo.nickname"), r.str("userinfo.headimgurl"));
            } else {
                checkPassword(st, uid, pwd);
            }
            st.thirdIds.put(key, uid);
            return signedIn(st, uid);
        }
        if (!r.str("type", "").isEmpty()) {
            String uid = st.thirdIds.get(thirdKey(r));
            return uid == null ? StubServer.fail(0, "请先绑定手机号") : signedIn(st, uid);
        }
        String m = r.str("mobile", "");
        if (m.isEmpty()) throw new Refused(1, "账号不可为空");
        String uid = st.uidByMobile(m);
        if (uid == null) throw new Refused(24, "该手机号尚未注册");
        checkPassword(st, uid, r.str("password", ""));
        return signedIn(st, uid);
    }

    /** mobile, country_code, password (code when sent). */
    static JsonObject signup(Req r) {
        Store st = r.store;
        String m = mobile(r);
        if (st.uidByMobile(m) != null) throw new Refused(23, "该手机号已注册");
        String pwd = newPassword(r.str("password", ""));
        useCode(st, m, r.str("code"));
        return signedIn(st, st.addUser(m, r.str("country_code"), pwd, null, null));
    }

    /** succeed 1: not registered yet; succeed 0 with error_code 23: registered. */
    static JsonObject checkMobile(Req r) {
        String m = mobile(r);
        if (r.store.uidByMobile(m) != null) throw new Refused(23, "该手机号已注册");
        JsonObject d = new JsonObject();
        d.addProperty("mobile", m);
        return StubServer.ok(d);
    }

    /** The app reads data.code after /user/sms and status.code after /user/callby. */
    static JsonObject sendCode(Req r, boolean voice) {
        String m = mobile(r);
        String code = r.store.newCode(m, voice ? "voice" : "SMS");
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        JsonObject answer = StubServer.ok(d);
        if (voice) answer.getAsJsonObject("status").addProperty("code", Integer.parseInt(code));
        return answer;
    }

    /** mobile, country_code (code when sent); an unknown mobile gets a new account without password. */
    static JsonObject fastLogin(Req r) {
        Store st = r.store;
        String m = mobile(r);
        useCode(st, m, r.str("code"));
        String uid = st.uidByMobile(m);
        if (uid == null) uid = st.addUser(m, r.str("country_code"), null, null, null);
        return signedIn(st, uid);
    }

    /**
     * New password in new_password (/user/password) or password (/user/changepwd). With old_password:
     * the session's user, checked against it. Otherwise mobile + the code sent to it; a session, when
     * sent, must be that mobile's user. /user/changepwd answers a new session (the app signs in).
     */
    static JsonObject setPassword(Req r, boolean signIn) {
        Store st = r.store;
        String pwd = newPassword(r.str("new_password", r.str("password", "")));
        String uid;
        if (r.str("old_password") != null) {
            uid = r.uid();
            String old = st.passwords.get(uid);
            if (old == null) throw new Refused(25, "该账号尚未设置密码，请通过短信验证码修改");
            if (!old.equals(r.str("old_password"))) throw new Refused(25, "原密码错误");
        } else {
            String m = mobile(r);
            uid = st.uidByMobile(m);
            if (uid == null) throw new Refused(24, "该手机号尚未注册");
            if (!r.str("session.sid", r.str("sid", "")).isEmpty() && !r.uid().equals(uid)) {
                throw new Refused(1, "手机号与当前登录账号不一致");
            }
            useCode(st, m, r.str("code"));
        }
        st.passwords.put(uid, pwd);
        StubServer.log("password changed for user " + uid);
        if (signIn) return signedIn(st, uid);
        JsonObject d = new JsonObject();
        d.add("user", st.userJson(uid));
        return StubServer.ok(d);
    }

    /** The signed-in user: data {user, session}. */
    static JsonObject user(Req r) {
        String uid = r.uid();
        JsonObject d = new JsonObject();
        d.add("user", HomeRoutes.mine(r.store, uid));
        d.add("session", session(r.str("session.sid", r.str("sid", "")), uid));
        return StubServer.ok(d);
    }

    static JsonObject signedIn(Store st, String uid) {
        JsonObject d = new JsonObject();
        d.add("user", st.userJson(uid));
        d.add("session", session(st.newSession(uid), uid));
        return StubServer.ok(d);
    }

    private static JsonObject session(String sid, String uid) {
        JsonObject s = new JsonObject();
        s.addProperty("sid", sid);
        s.addProperty("uid", uid);
        return s;
    }

    private static String thirdKey(Req r) {
        String type = r.str("type", ""), id = r.str("userinfo.user_id", "");
        if (type.isEmpty() || id.isEmpty()) throw new Refused(1, "授权信息有误，请重新授权");
        return type + ":" + id;
    }

    /** The request's mobile, which must look like one (11 digits from 1 for +86). */
    static String mobile(Req r) {
        String m = r.str("mobile", ""), cc = r.str("country_code", "+86");
        if (m.isEmpty()) throw new Refused(1, "手机号不能为空");
        if (!m.matches("1\\d{10}") && ("+86".equals(cc) || !m.matches("\\d{5,15}"))) {
            throw new Refused(1, "手机号有误，请重新输入");
        }
        return m;
    }

    private static String newPassword(String p) {
        if (p.isEmpty()) throw new Refused(1, "密码不可为空");
        if (p.length() < 6 || !p.matches(".*[A-Za-z].*") || !p.matches(".*\\d.*")) {
            throw new Refused(1, "必须同时包含字母和数字且最少6位数");
        }
        return p;
    }

    private static void checkPassword(Store st, String uid, String pwd) {
        if (pwd.isEmpty()) throw new Refused(25, "密码不可为空");
        String p = st.passwords.get(uid);
        if (p == null) throw new Refused(25, "该账号尚未设置密码，请使用验证码登录");
        if (!p.equals(pwd)) throw new Refused(25, "密码错误");
    }

    private static void useCode(Store st, String mobile, String given) {
        String c = st.codes.get(mobile);
        if (c == null) throw new Refused(26, "请先获取验证码");
        if (given != null && !given.isEmpty() && !given.equals(c)) throw new Refused(26, "验证码错误");
        st.codes.remove(mobile);
    }
}
