/*
 * Stand-in for Umeng's share library (com.umeng.socialize), which no registry here serves: the
 * platforms the app names. The constant names are what the app compares toString() against
 * ("QQ", "WEIXIN", "SINA"). No platform can be reached here.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
