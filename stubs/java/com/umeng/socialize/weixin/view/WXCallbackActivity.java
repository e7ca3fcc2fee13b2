/*
 * Stand-in for Umeng's share library: the base of the app's WXEntryActivity, which WeChat would open
 * with the answer to a share or sign-in. No WeChat app is here, so it has nothing to read and
 * finishes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
