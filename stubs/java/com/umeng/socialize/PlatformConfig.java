/*
 * Stand-in for Umeng's share library: the platform keys the app registers at start. Nothing here
 * could use them (no WeChat, Weibo or QQ app or server can be reached), so they are not kept.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setFileProvider(String authority) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
