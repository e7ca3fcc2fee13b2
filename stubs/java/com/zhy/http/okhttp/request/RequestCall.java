/*
 * Stand-in for okhttputils' RequestCall (see com.zhy.http.okhttp.OkHttpUtils): execute() really sends
 * the request, asynchronously on one shared okhttp3 client, and delivers the outcome to the callback on
 * the Android main thread. A status outside 2xx is an error (an IOException naming the code).
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int ID = 0; // the app sets no request ids

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // okhttputils calls onBefore on the calling thread. This stub instead posts the whole send
        // to the main thread, so a call from a worker thread starts only when the main looper runs
        // that post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send(callback, main);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    send(callback, main);
                }
            });
        }
    }

    private <T> void send(final Callback<T> callback, final Handler main) {
        callback.onBefore(request, ID);
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback, main);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("HTTP " + response.code() + " from " + request.url()), callback, main);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    fail(call, e, callback, main);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Call call, final Exception e, final Callback<?> callback, Handler main) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
