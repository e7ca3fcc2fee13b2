/*
 * Stand-in for okhttputils' callback base class (see com.zhy.http.okhttp.OkHttpUtils).
 * RequestCall calls onBefore on the main thread before sending, parseNetworkResponse on OkHttp's
 * thread, then onResponse or onError on the main thread. The app sets no request ids,
 * so id is always 0.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
