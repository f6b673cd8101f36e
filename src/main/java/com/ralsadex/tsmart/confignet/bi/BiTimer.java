/*
 * Measures elapsed milliseconds for each action name using a static map. start records the current
 * time; end removes that time and returns the difference, or null when start was not called for
 * that name.
 */
package com.ralsadex.tsmart.confignet.bi;

import android.util.ArrayMap;

import java.util.Map;

public class BiTimer {
    private static final Map<String, Long> sTimerMap = new ArrayMap<>();
    public static void start(String action){
        sTimerMap.put(action, System.currentTimeMillis());
    }
    public static Long end(String action){
        // Removing the entry means each start is measured once, and a second end returns null.
        Long startTime = sTimerMap.remove(action);
        if (startTime != null) {
            return System.currentTimeMillis() - startTime;
        }else{
            return null;
        }
    }
}
