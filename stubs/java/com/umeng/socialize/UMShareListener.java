/*
 * Stand-in for Umeng's share library: the share result callback as the app implements it.
 * The stand-in ShareAction only ever reports onStart and then onError (no share app is here).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
