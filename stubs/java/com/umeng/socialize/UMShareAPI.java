/*
 * Stand-in for Umeng's share library: the entry point for third-party sign-in. No QQ, WeChat or
 * Weibo app exists here, so getPlatformInfo reports onStart and then onCancel on the main thread;
 * it never makes up an identity. onActivityResult and release have nothing to do.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action code reported with sign-in callbacks (getting the user's profile). */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    /** Looked for by Umeng's common library (UMConfigure) as the mark of a share library it supports. */
    private static boolean isZyb;

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
