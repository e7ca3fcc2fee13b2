/*
 * Stand-in for Umeng's share library: the share/sign-in options. The one option the app sets is
 * kept; sign-in never gets as far as reading user info here, so it changes nothing.
 */
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
