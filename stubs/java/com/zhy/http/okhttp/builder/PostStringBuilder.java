/*
 * Stand-in for okhttputils' string-body POST builder (see com.zhy.http.okhttp.OkHttpUtils):
 * url(...).content(...).build() makes a real okhttp3 request, to the app.server origin when that is set.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {

    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String url;
    private String content = "";

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder()
                .url(OkHttpUtils.rewrite(url))
                .post(RequestBody.create(TEXT_PLAIN, content))
                .build());
    }
}
