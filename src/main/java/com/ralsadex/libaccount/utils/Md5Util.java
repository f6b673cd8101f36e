/*
 * Turns a string into its MD5 digest written in hex; SignUtil builds its request signatures with
 * this.
 */
package com.ralsadex.libaccount.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private Md5Util() {
    }

    /** MD5 of the UTF-8 bytes, as 32 lower-case hex digits; null stays null. */
    public static String getStringMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the byte into the range 0 to 255, so each byte yields exactly two
                // digits: byte -1 gives ff and byte 10 gives 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform is required to support MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
