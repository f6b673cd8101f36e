package com.ralsadex.tsmart.confignet.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The phone's local time as the bind requests send it ("timezoneTime"): "yyyy-MM-dd HH:mm:ss".
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
