// Part of the cloud backend stand-in (Backend): the IoT service's user-centre and app-release
// paths. The user of the accessToken header (an account or IoT service token the stand-in issued)
// is loaded or deleted: a deleted account's tokens expire and it can no longer log in. The release
// is one newer than the app's own version, with its package served over a slow line (so a download
// can be paused) from byte N on when the request asks for "Range: bytes=N-".
package backend;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class UserCenterRoutes {
    public static final String APP_VERSION = "1.4.0";
    public static final String PACKAGE_PATH = "/download/app/tclioc-" + APP_VERSION + ".apk";
    /** The package's bytes: fixed pseudo-random content, 48 KiB. */
    public static final byte[] PACKAGE = packageBytes();
    /** Sent 4 KiB every 250 ms: the whole package takes about 3 s. */
    private static final int CHUNK = 4096;
    private static final long CHUNK_PAUSE_MILLIS = 250;

    private final Backend backend;

    UserCenterRoutes(Backend backend) {
        this.backend = backend;
        backend.on("GET", "/ac-commerce/app/user/load", this::loadUser);
        backend.on("DELETE", "/ac-commerce/app/user/cancels-account", this::cancelAccount);
        backend.on("POST", "/ac-commerce/app/version/latest-version", this::latestVersion);
        backend.on("GET", PACKAGE_PATH, this::appPackage);
    }

    private State.User user(Backend.Call call) {
        return backend.state.userOfToken(call.request.header("accessToken"));
    }

    /** UserIocInfo of the calling user. */
    private Object loadUser(Backend.Call call) {
        State.User user = user(call);
        if (user == null) {
            return Backend.iotError("401", "token invalid");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", user.nickname);
        data.put("phoneNumber", user.phone);
        data.put("emailAddress", user.email);
        data.put("realName", user.nickname);
        data.put("roleIds", List.of("project-admin"));
        return Backend.iotOk(data);
    }

    /** Removes the calling user's account; every token it holds expires. */
    private Object cancelAccount(Backend.Call call) {
        State.User user = user(call);
        if (user == null) {
            return Backend.iotError("401", "token invalid");
        }
        synchronized (backend.state) {
            backend.state.users.remove(user);
            backend.state.expire(user.accessToken);
            backend.state.expire(user.refreshToken);
            backend.state.expire(user.serviceToken);
        }
        return Backend.iotOk(null);
    }

    /** Version: the release for the platform the app names, with its package's URL, size and MD5. */
    private Object latestVersion(Backend.Call call) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("platformId", call.json().has("platformId") ? call.json().get("platformId").getAsString() : "");
        data.put("platformName", "android");
        data.put("appName", "tclioc");
        data.put("appVer", APP_VERSION);
        data.put("id", "release-" + APP_VERSION);
        data.put("internalVer", "1400");
        data.put("downloadUrl", Backend.url(call.region()) + PACKAGE_PATH);
        data.put("apkDownloadUrl", Backend.url(call.region()) + PACKAGE_PATH);
        data.put("scoreUrl", null);
        data.put("detailUrl", null);
        data.put("createdTime", "2026-12-01 10:00:00");
        data.put("force", false);
        data.put("updateDesc", "Faster device list. Fixes for schedules.");
        data.put("apkMd5", HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(PACKAGE)));
        data.put("apkSize", PACKAGE.length);
        return Backend.iotOk(data);
    }

    /** The package, or its rest from the byte a "Range: bytes=N-" header names (206). */
    private Object appPackage(Backend.Call call) {
        String range = call.request.header("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
            byte[] rest = Arrays.copyOfRange(PACKAGE, Math.min(from, PACKAGE.length), PACKAGE.length);
            return new Backend.Reply(206, new Backend.Stream("application/vnd.android.package-archive", rest, CHUNK, CHUNK_PAUSE_MILLIS));
        }
        return new Backend.Stream("application/vnd.android.package-archive", PACKAGE, CHUNK, CHUNK_PAUSE_MILLIS);
    }

    private static byte[] packageBytes() {
        byte[] bytes = new byte[48 * 1024];
        new Random(15).nextBytes(bytes);
        return bytes;
    }
}
