package com.cydanex.cydanex.Listener;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The app's string callback: the answer arrives in onResponseBack, a failed request in onErrorBack.
 */
public abstract class MyStringCallback extends StringCallback {

    public abstract void onResponseBack(String response_json, int id);

    public abstract void onErrorBack(Call call, Exception e, int id);

    @Override
    public void onResponse(String response, int id) {
        onResponseBack(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onErrorBack(call, e, id);
    }
}
