/*
 * Keeps the login session in a shared static, reads and writes it through the "userInfo"
 * preferences, and parses server JSON replies. getUserInfo and saveUserInfo(uid, sid) fill the
 * in-memory session, clearSession empties it, and getSessionMap() and isLoad read it. isLogin
 * instead reads sid and uid through SharePreUtils via getSessionMap(Context). The remaining
 * helpers parse the "status" and "data" parts of replies, format times, convert a UserBean to and
 * from JSON with Gson, and read screen size.
 */
package com.cydanex.cydanex.Config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.cydanex.cydanex.Bean.Session;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Utils.SharePreUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Constants {

    /**
     * Single shared session. It stays empty until getUserInfo or saveUserInfo(context, uid, sid)
     * copies values into it.
     */
    public static Session session = new Session();
    /**
     * Re-fetched on every read or save, so it only holds the last preferences object used.
     */
    private static SharedPreferences userInfo;

    /**
     * Empties only the in-memory copy. The stored preferences keep uid and sid, so a later
     * getUserInfo call restores them.
     */
    public static void clearSession() {
        session.uid = "";
        session.sid = "";
    }

    /**
     * Returns the top-level "data" array. It returns null when the content is not valid JSON or
     * has no array under "data".
     */
    public static JSONArray fromStringArray(String content){
        try {
            JSONObject jsonObject=new JSONObject(content);
            return jsonObject.optJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Precondition: the content holds a "status" object. The catch handles only invalid JSON,
     * which yields 0, so a reply without "status" is not covered by it. A missing "error_code"
     * inside "status" gives 0.
     */
    public static int fromStringError(String content ){
        try {
            JSONObject jsonObject=new JSONObject(content);
            JSONObject responseOBJ = jsonObject.optJSONObject("status");
            return responseOBJ.optInt("error_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Same path as fromStringError, but reads "error_desc" from "status". Invalid JSON returns an
     * empty string.
     */
    public static String fromStringErrorDesc(String content ){
        try {
            JSONObject jsonObject=new JSONObject(content);
            JSONObject responseOBJ = jsonObject.optJSONObject("status");
            return responseOBJ.optString("error_desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Reads "succeed" from "status" as an int. Both a missing key and invalid JSON give 0.
     */
    public static int fromStringSucess(String content ){
        try {
            JSONObject jsonObject=new JSONObject(content);
            JSONObject responseOBJ = jsonObject.optJSONObject("status");
            return responseOBJ.optInt("succeed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Formats in the device's default time zone, so the same millisecond value can print
     * differently on different devices. For example, 0 becomes "1970-01-01 00:00:00" only when
     * that zone is UTC.
     */
    public static String getDateTimeFromMillisecond(long millisecond) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String date = simpleDateFormat.format(new Date(millisecond));

        return date;

    }

    /**
     * The context must be an Activity; the cast fails for any other Context.
     */
    public static int getHight(Context context) {
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Example: getPageMap(2, 10) gives {"page": 2, "count": 10}, with the ints boxed.
     */
    public static Map<String, Object> getPageMap(int page, int count) {
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("page", page);
        pageMap.put("count", count);
        return pageMap;
    }

    /**
     * Builds the nested form {"session": {"sid": ..., "uid": ...}} from the in-memory session.
     * Call it after getUserInfo or saveUserInfo, or both values are empty.
     */
    public static Map<String, Object> getSessionMap() {
        Map<String, Object> sessionMap = new HashMap<>();
        Map<String, Object> sessionContent = new HashMap<>();
        sessionContent.put("sid", session.sid);
        sessionContent.put("uid", session.uid);
        sessionMap.put("session",sessionContent);
        return sessionMap;
    }

    /**
     * uid defaults to "0", which is never empty, so in practice sid alone decides the branch. When
     * both are non-empty, they are copied into session and the stored user JSON is parsed. That
     * result is null if no user was saved.
     */
    public static UserBean getUserInfo(Context paramContext) {
        userInfo = paramContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        if (userInfo != null) {
            String uid = userInfo.getString("uid", "0");
            String sid = userInfo.getString("sid", "");
            String strUser = userInfo.getString("user", "");
            if (!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(sid)) {
                Constants.session.uid = uid;
                Constants.session.sid = sid;
                return strToUser(strUser);
            }
        }
        return null;
    }

    public static int getWidth(Context context) {
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Checks only the in-memory session, so it is false after clearSession even though the stored
     * values remain.
     */
    public static boolean isLoad(){
        return !TextUtils.isEmpty(session.sid)&&!TextUtils.isEmpty(session.uid);
    }

    /**
     * Uses the Context overload, whose map has sid and uid at the top level rather than nested
     * under "session". An empty sid or a uid of "0", the default values, both count as logged out.
     */
    public static boolean isLogin(Context context){
        Map<String, Object> map = Constants.getSessionMap(context);
        String  sid = (String) map.get("sid");
        String uid = (String) map.get("uid");

        if ("".equals(sid)||"0".equals(uid)){
            return false;
        }
        return true;
    }

    /**
     * commit() writes synchronously. Only the "user" key changes; uid and sid are left as they
     * were.
     */
    public static void saveUserInfo(Context paramContext, UserBean paramUserBean) {
        userInfo = paramContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = userInfo.edit();

        localEditor.putString("user", userToStr(paramUserBean));
        localEditor.commit();
    }

    /**
     * A null or empty string gives null without calling Gson.
     */
    public static UserBean strToUser(String str) {
        UserBean result = null;
        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            result = gson.fromJson(str, UserBean.class);
        }
        return result;
    }

    /**
     * A null user gives null rather than a JSON string.
     */
    public static String userToStr(UserBean user) {
        String user_content = null;
        if (user != null) {
            Gson gson = new Gson();
            user_content = gson.toJson(user);
        }
        return user_content;

    }

    /**
     * Differs from getSessionMap(): sid and uid sit at the top level, defaulting to "" and "0",
     * and "session" maps to an empty map.
     */
    public static Map<String,Object> getSessionMap(Context context){
        Map<String,Object> sessionContent = new HashMap<>();
        Map<String,Object> sessionMap = new HashMap<>();

        String sid = SharePreUtils.getParam(context,"sid","").toString();
        String uid = SharePreUtils.getParam(context,"uid","0").toString();
        sessionMap.put("sid",sid);
        sessionMap.put("uid",uid);

        sessionMap.put("session",sessionContent);
        return sessionMap;
    }

    /**
     * Writes the pair to the "userInfo" preferences and to the in-memory session, so isLoad and
     * getSessionMap() see it at once.
     */
    public static void saveUserInfo(Context context, String uid, String sid) {

        userInfo = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString("uid", uid);
        editor.putString("sid", sid);
        Constants.session.uid = uid;
        Constants.session.sid = sid;

        editor.commit();
    }


}
