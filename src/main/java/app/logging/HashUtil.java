package app.logging;

import com.ralsadex.libaccount.utils.Md5Util;

import java.security.SecureRandom;

/**
 * Hashes and nonces of the cast SDK's authorisation.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** A fresh 12-byte AES/GCM iv, Base64. */
    public static String generateIv() {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        return java.util.Base64.getEncoder().encodeToString(iv);
    }

    /** MD5 of the text as lower-case hex, or "" for null. */
    public static String hash(String text) {
        return text == null ? "" : Md5Util.getStringMD5(text);
    }
}
