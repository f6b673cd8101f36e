package app.logging;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
