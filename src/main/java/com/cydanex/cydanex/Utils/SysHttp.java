/*
 * Sends each request as a JSON POST built from the params map and delivers the outcome on the main
 * thread: a 2xx body goes to okListener, and a network failure or any other status goes to
 * errorListener, each with the caller's tag. One shared instance holds a single listener, so every
 * pending answer goes to whichever listener is set when it arrives.
 */
package com.cydanex.cydanex.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Listener.VRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

/**
 * Posts the params as JSON on the app's OkHttp 2 client (MyAppLication.okhttp) and hands the
 * answer, with the request's tag, to the listener on the main thread.
 */
public class SysHttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static SysHttp instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VRequestListener listener;

    public static synchronized SysHttp getInstance() {
        if (instance == null) {
            instance = new SysHttp();
        }
        return instance;
    }

    public SysHttp request(Context context, String url, final String tag, Map<String, Object> params) {
        // Falls back to a fresh client when the application's shared one is not set.
        OkHttpClient client = MyAppLication.okhttp != null ? MyAppLication.okhttp : new OkHttpClient();
        final Request request = new Request.Builder()
                .url(OkHttpUtils.rewrite(url))
                .post(RequestBody.create(JSON, new Gson().toJson(params)))
                .tag(tag)
                .build();
        // enqueue runs the call on OkHttp's threads; both callbacks arrive there and move to the
        // main thread through handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request failed, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (listener != null) listener.errorListener(failed, tag);
                        } catch (IOException ignored) {
                        }
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here, off the main thread and only once; the posted runnable
                // gets the text.
                final String body = response.body().string();
                final boolean ok = response.isSuccessful();
                final Request answered = response.request();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the answer is delivered, so a
                        // setVolleyListener call chained after request is still in time.
                        if (listener == null) return;
                        if (ok) {
                            listener.okListener(body, tag);
                        } else {
                            try {
                                // A non-2xx answer drops its body and reports the request that was
                                // answered.
                                listener.errorListener(answered, tag);
                            } catch (IOException ignored) {
                            }
                        }
                    }
                });
            }
        });
        // Returning this lets setVolleyListener be chained.
        return this;
    }

    public void setVolleyListener(VRequestListener listener) {
        this.listener = listener;
    }
}
