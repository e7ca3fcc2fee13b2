package com.cydanex.cydanex.Listener;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Answer of a SysHttp request, with the tag it was sent under.
 */
public interface VRequestListener {
    void okListener(String result, String tag);

    void errorListener(Request request, String tag) throws IOException;
}
