/*
 * Gathers stateless static helpers for a setup flow. There are argument checks that throw on null
 * or empty input, quiet closing of streams, and colon stripping of a device ID. Dates are
 * formatted with one cached formatter per thread. Other helpers detect whether mobile data is
 * switched on or the active network is cellular. showCloseMobileData combines the manufacturer
 * checks with isMobileDataEnable, and the public date2String delegates to getDefaultFormat and the
 * private overload.
 */
package com.ralsadex.libsoftap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConfigHelper {

    private static final String TAG = "ConfigHelper";
    /**
     * SimpleDateFormat keeps mutable internal state, so each thread gets its own instance, created
     * lazily in getDefaultFormat.
     */
    private static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();

    public static String date2String(Date date) {
        SimpleDateFormat sdf = getDefaultFormat();
        return date2String(date, sdf);
    }

    private static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static <T> T checkNotNull(T obj, Object errorMessage) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }

    public static <T extends CharSequence> T checkStringNotEmpty(T value, Object errorMessage) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return value;
    }

    /**
     * Null is a no-op and an IOException from close is swallowed, so callers can use this in
     * finally blocks without extra handling.
     */
    public static void closeIoQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
            // ignore
        }
    }

    /**
     * Removes every colon, e.g. AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF; null or empty input yields
     * null.
     */
    public static String convertDid2LongMac(String did) {
        if (!TextUtils.isEmpty(did)) {
            return did.replace(":", "");
        } else {
            return null;
        }
    }

    /**
     * Keeps the last six characters after removing colons: AA:BB:CC:DD:EE:FF gives DDEEFF, while a
     * result shorter than six, or null or empty input, yields null.
     */
    public static String convertDid2Mac(String did) {
        if (!TextUtils.isEmpty(did)) {
            String strMac = did.replace(":", "");
            if (strMac.length() >= 6) {
                return strMac.substring(strMac.length() - 6);
            }
        }
        return null;
    }

    private static SimpleDateFormat getDefaultFormat() {
        SimpleDateFormat sdf = SDF_THREAD_LOCAL.get();
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SDF_THREAD_LOCAL.set(sdf);
        }
        return sdf;
    }

    /**
     * From API 26 the public TelephonyManager check is used; older releases reach a hidden
     * ConnectivityManager method by reflection, and any exception there, or a missing
     * TelephonyManager, yields false.
     */
    public static boolean getMobileDataEnabled(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.isDataEnabled();
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                getMobileDataEnabledMethod.setAccessible(true);
                return (Boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
            }
        } catch (Exception e) {
            Log.e(TAG, "getMobileDataEnabled: ", e);
            return false;
        }
    }

    public static boolean isHuaWei() {
        return "HUAWEI".equals(Build.MANUFACTURER);
    }

    /**
     * True only when the current default network exists and reports cellular transport; a missing
     * service, no network or any exception gives false.
     */
    public static boolean isMobileDataEnable(Context mContext) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                Network network = connManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities nc = connManager.getNetworkCapabilities(network);
                    if (nc != null) {
                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isSamSung() {
        return "samsung".equals(Build.MANUFACTURER);
    }

    /**
     * Returns true only on two manufacturers, matched exactly against Build.MANUFACTURER, and only
     * while the active network is cellular.
     */
    public static boolean showCloseMobileData(Context context) {
        return (isSamSung() || isHuaWei()) && isMobileDataEnable(context);
    }
}
