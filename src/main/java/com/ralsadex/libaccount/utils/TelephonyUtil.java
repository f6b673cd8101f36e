package com.ralsadex.libaccount.utils;

import java.util.regex.Pattern;

public final class TelephonyUtil {
    /** A mainland China mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private TelephonyUtil() {
    }

    public static boolean validateMobilePhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
