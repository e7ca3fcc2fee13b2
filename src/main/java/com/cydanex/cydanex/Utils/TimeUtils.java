package com.cydanex.cydanex.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as "yyyy-MM-dd HH:mm:ss" text, and the time left until one of them.
 */
public class TimeUtils {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Milliseconds since the epoch, as text, to "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(String millis) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * The time from now until target, split into days (unit 0) and the hours (1), minutes (2) and
     * seconds (3) left over; 0 when target has passed or can't be read.
     */
    public static long getDistanceTime(int unit, String target, String now) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        long diff;
        try {
            diff = Math.max(0, format.parse(target).getTime() - format.parse(now).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
        switch (unit) {
            case 0:
                return diff / 86400;
            case 1:
                return diff / 3600 % 24;
            case 2:
                return diff / 60 % 60;
            default:
                return diff % 60;
        }
    }
}
