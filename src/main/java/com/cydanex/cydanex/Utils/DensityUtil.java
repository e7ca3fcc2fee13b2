package com.cydanex.cydanex.Utils;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density, and reads the screen's height.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
