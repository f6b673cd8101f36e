/*
 * Signs an HTTP request with HMAC-SHA256 and returns the headers to send. sign copies the caller's
 * headers and adds a fresh nonce, the app name and a timestamp. It then builds a canonical request
 * from method, path, query, the listed headers and the body hash. That request is hashed, and a
 * fixed label, the timestamp and the hash are signed with the password. The result goes into
 * xtcl-authorization, Base64 encoded without line breaks.
 */
package app.security;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;

public abstract class RequestSigner {
    /**
     * SignedHeaders repeats the header list as passed, unsorted, while the canonical request uses
     * the sorted keys.
     */
    private static String buildAuthorization(String appName, String headers, String signature) {
        return "TCL1-HMAC-SHA256 Credential=" + appName + ",SignedHeaders=" + headers + ",Signature=" + signature;
    }

    private static String buildCanonicalRequest(String method, HttpUrl url, String headers, Map headMap, String body) {
        String path = url.encodedPath();
        // A URL without a query contributes an empty line, keeping the five newline-separated
        // parts in place.
        String query = (url.query() == null) ? "" : url.query();

        // 规范请求头
        String[] headerKeys = headers.split(";");
        Arrays.sort(headerKeys);
        StringBuilder sb = new StringBuilder();
        for (String str : headerKeys) {
            if (!isBlank(str)) {
                sb.append(str).append(":").append((String) headMap.get(str)).append(";");
            }
        }
        String signedHeaders = sb.toString();
        String token = sha256(body);
        return method + "\n" + path + "\n" + query + "\n" + signedHeaders + "\n" + token;
    }

    public static Map<String, String> sign(String xtclApp, String password, String headers, String httpMethod, HttpUrl parsedUrl, Map headMap, String body) {
        checkRequiredParams(xtclApp, password, httpMethod, parsedUrl, headMap, headers);
        // The added headers go into a new HashMap, leaving the caller's map as it was.
        Map map = copyHeaders(headMap);
        // The default is set after checkRequiredParams, so a null headMap passes only when no
        // header list was given.
        if (headers == null || isBlank(headers)) {
            headers = "xtcl-nonce;xtcl-timestamp;";
        }

        if (body == null) {
            body = "";
        }

        String nonce = generateNonce();
        String timestamp = generateTimestamp();
        // These values must be in the map before buildCanonicalRequest reads them. xtcl-app is
        // sent but only signed if it is listed in headers.
        map.put("xtcl-nonce", nonce);
        map.put("xtcl-app", xtclApp);
        map.put("xtcl-timestamp", timestamp);
        String canonicalRequest = buildCanonicalRequest(httpMethod, parsedUrl, headers, map, body);
        String hashedRequest = sha256(canonicalRequest);
        String credentialScope = (String) map.get("xtcl-timestamp");
        String stringToSign = "TCL1-HMAC-SHA256\n" + credentialScope + "\n" + hashedRequest;
        String signature = hmacSha256(password, stringToSign);
        map.put("xtcl-authorization", buildAuthorization(xtclApp, headers, signature));
        return map;
    }

    private static String generateNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String generateTimestamp() {
        // Whole seconds since the epoch: 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String hmacSha256(String secretKey, String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            mac.init(secretKeySpec);

            byte[] rawData = mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8));
            String base64Encoded;
            // java.util.Base64 exists only from API 26. Earlier devices use android.util.Base64
            // with NO_WRAP, which produces the same unwrapped text.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                base64Encoded = android.util.Base64.encodeToString(rawData, android.util.Base64.NO_WRAP);
            } else {
                base64Encoded = Base64.getEncoder().encodeToString(rawData);
            }
            return base64Encoded;
        } catch (Throwable e) {
            // Checked exceptions such as NoSuchAlgorithmException or InvalidKeyException propagate
            // unchanged without being declared.
            throw sneakyThrow(e);
        }
    }

    private static Map copyHeaders(Map headMap) {
        return (headMap != null) ? new HashMap<>(headMap) : new HashMap<>();
    }

    public static boolean isBlank(String str) {
        if (str != null) {
            int count = str.length();
            if (count != 0) {
                for (int i = 0; i < count; ++i) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static String sha256(String stringToSign) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(stringToSign.getBytes(StandardCharsets.UTF_8));
            String base64Encoded;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                base64Encoded = android.util.Base64.encodeToString(messageDigest.digest(), android.util.Base64.NO_WRAP);
            } else {
                base64Encoded = Base64.getEncoder().encodeToString(messageDigest.digest());
            }
            return base64Encoded;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static void checkRequiredParams(String appId, String password, String method, HttpUrl url, Map headMap, String SignedHeaders) {
        // Null, empty or whitespace-only strings count as blank here.
        if (isBlank(appId) || isBlank(password) || isBlank(method) || url == null || (headMap == null && !isBlank(SignedHeaders))) {
            throw new IllegalArgumentException("API签名所需的必要参数不能为空");
        }
    }

    // 原样抛出受检异常，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
