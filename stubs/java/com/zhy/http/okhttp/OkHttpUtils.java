/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, 2.x API), which no registry here serves.
 * It really sends the requests, over okhttp3 (see RequestCall), with only the builders the app calls.
 * It also holds the `app.server` setting: rewrite() sends every request to that origin when it is set.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.HttpUrl;

public class OkHttpUtils {

    /** A POST whose body is one string (the app posts JSON), by default as text/plain;charset=utf-8. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** A POST of form fields, multipart when it carries files. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * When the system property {@code app.server} (e.g. http://127.0.0.1:8080) is set, returns url with
     * its scheme, host and port replaced by that origin, path and query kept; otherwise url as written.
     * The app's own Utils.SysHttp uses it too.
     */
    public static String rewrite(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        HttpUrl from = HttpUrl.parse(url);
        if (from == null) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server.trim());
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
