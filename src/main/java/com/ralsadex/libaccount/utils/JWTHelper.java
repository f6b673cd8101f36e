package com.ralsadex.libaccount.utils;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The account service's key (fetched from /auth/common/publicKey, the secret the signed requests
 * use) and the reading of its JWT tokens.
 */
public final class JWTHelper {
    private static volatile String secret;

    private JWTHelper() {
    }

    public static String getSecret() {
        if (secret == null) {
            secret = SpUtil.getInstance().getPublicKey();
        }
        return secret;
    }

    public static void setSecret(String key) {
        secret = key;
    }

    /** The payload (claims) of a JWT, or null when the token is not one. */
    public static JSONObject parsePayload(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(json, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
