package com.ralsadex.libaccount.utils;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signature of the account requests that are signed (the SMS code request).
 */
public final class SignUtil {
    private static final String SALT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignUtil() {
    }

    /** A random string of letters and digits. */
    public static String getSaltString(int length) {
        StringBuilder salt = new StringBuilder();
        for (int i = 0; i < length; i++) {
            salt.append(SALT_CHARS.charAt(RANDOM.nextInt(SALT_CHARS.length())));
        }
        return salt.toString();
    }

    /**
     * MD5 of the parameters sorted by name as name=value pairs joined by "&", followed by
     * "&key=" and the secret; null values are left out.
     */
    public static String getSign(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(secret == null ? "" : secret);
        return Md5Util.getStringMD5(text.toString());
    }
}
