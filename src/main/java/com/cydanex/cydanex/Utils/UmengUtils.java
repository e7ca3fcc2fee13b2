package com.cydanex.cydanex.Utils;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics for fragments, named after the fragment's class.
 */
public class UmengUtils {
    public static void startStatistics(Class<?> page) {
        MobclickAgent.onPageStart(page.getSimpleName());
    }

    public static void endStatistics(Class<?> page) {
        MobclickAgent.onPageEnd(page.getSimpleName());
    }
}
