// Part of the cloud backend stand-in (Backend): the account services. A plain sign-in service over
// the users of State: it checks the account and password (the app sends the password's MD5),
// issues tokens (JWT-shaped: the payload carries accountId and exp) and refuses wrong ones with the
// error codes the app knows, keeps the verification code it "sent" by email or SMS in
// State.sentCodes, registers accounts, resets passwords, refreshes tokens and issues the
// multi-tenant IoT service token. Tokens a test expires (State.expire, State.loginElsewhere) are
// answered as expired from then on.
//
// Two APIs: the identity service (/identify/*, /route/*, /user/getUserInfo, /auth/sts/location,
// /auth/refreshToken, /ac-commerce/app/user/app-sts; envelope Backend.accountOk) used in every
// region, and the China account SDK's (/auth/auth/*, /captcha/*, /user/user/*, /auth/account/*),
// whose replies are the SDK's own beans (code "0" / status "1" is success).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class AccountRoutes {
    /** How long an access token lives; refresh tokens live 30 days. */
    private static final long ACCESS_TOKEN_MILLIS = TimeUnit.HOURS.toMillis(2);
    /** The start of the validate token the captcha stand-in hands the app. */
    private static final String CAPTCHA_VALIDATE_PREFIX = "validate:";
    private static final String PUBLIC_KEY = "account-stand-in-public-key";

    private final Backend backend;
    private final State state;
    private final Random random = new Random();
    private final AtomicInteger issued = new AtomicInteger();
    private final AtomicInteger nextUserId = new AtomicInteger(10100);
    /** One-time tickets of /auth/sts/location, each for its user. */
    private final Map<String, State.User> stsTickets = new LinkedHashMap<>();

    AccountRoutes(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
        // identity service
        backend.on("GET", "/route/getCountryByIP", this::countryByIp);
        backend.on("POST", "/route/account", this::accountRoute);
        backend.on("POST", "/identify/account/exist", this::accountExist);
        backend.on("POST", "/identify/common/sendVerifyCodeWithNetEase", this::sendVerifyCode);
        backend.on("POST", "/identify/common/checkVerifyCode", this::checkVerifyCode);
        backend.on("POST", "/identify/login", this::passwordLogin);
        backend.on("POST", "/identify/quickLogin", this::codeLogin);
        backend.on("POST", "/identify/register", this::register);
        backend.on("POST", "/identify/password/find", this::findPassword);
        backend.on("GET", "/user/getUserInfo", this::userInfo);
        backend.on("POST", "/auth/refreshToken", this::refreshToken);
        backend.on("POST", "/auth/sts/location", this::stsLocation);
        backend.on("GET", "/ac-commerce/app/user/app-sts", this::appSts);
        // China account SDK
        backend.on("GET", "/auth/common/publicKey", call -> new Backend.Page("text/plain", PUBLIC_KEY));
        backend.on("GET", "/captcha/captcha/new/smsCaptcha", this::smsCaptcha);
        backend.on("POST", "/auth/auth/quickLogin", this::sdkQuickLogin);
        backend.on("POST", "/auth/auth/login", this::sdkLogin);
        backend.on("GET", "/user/user/getUserInfoByToken", this::sdkUserInfo);
        backend.on("GET", "/auth/account/forget/check/verifyCode", this::sdkCheckForgetCode);
        backend.on("POST", "/auth/account/updatePwdBySafeCode", this::sdkResetPassword);
        backend.on("GET", "/auth/auth/refershToken", this::sdkRefreshToken);
        backend.on("POST", "/auth/auth/logout", this::sdkLogout);
    }

    // region identity service

    /** The country of the caller's IP: State.ipCountryCode. */
    private Object countryByIp(Backend.Call call) {
        for (State.Country country : state.countries) {
            if (country.countryCode.equals(state.ipCountryCode)) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("countryCode", country.countryCode);
                data.put("langName", country.langName);
                data.put("region", country.region);
                data.put("enName", country.enName);
                data.put("cnName", country.cnName);
                data.put("areaCode", country.areaCode);
                data.put("meta", null);
                data.put("domain", Backend.url(regionPort(country.region)));
                return Backend.accountOk(data);
            }
        }
        return Backend.accountError("InternalError", "no country for this IP");
    }

    /** Where an account lives: its region and that region's account domain. */
    private Object accountRoute(Backend.Call call) {
        State.User user = state.user(string(call.json(), "loginName"));
        if (user == null) {
            return accountNotExist();
        }
        String region = regionOf(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("account", user.email != null ? user.email : user.phone);
        data.put("region", region);
        data.put("domain", Backend.url(regionPort(region)));
        return Backend.accountOk(data);
    }

    private Object accountExist(Backend.Call call) {
        JsonObject body = call.json();
        if (!captchaPassed(string(body, "validate"))) {
            return Backend.accountError("CaptchaError", "captcha error");
        }
        return Backend.accountOk(state.user(string(body, "bindName")) != null);
    }

    /** Sends (keeps) a 6-digit code; scene 1 registers a new account, 2 logs in, 6 resets a password. */
    private Object sendVerifyCode(Backend.Call call) {
        JsonObject body = call.json();
        if (!captchaPassed(string(body, "validate"))) {
            return Backend.accountError("CaptchaError", "captcha error");
        }
        String account = string(body, "bindName");
        int scene = body.has("sceneType") ? body.get("sceneType").getAsInt() : 0;
        boolean exists = state.user(account) != null;
        if (scene == 1 && exists) {
            return Backend.accountError("AccountExist", "Account exists");
        }
        if (scene == 6 && !exists) {
            return accountNotExist();
        }
        newCode(account, 6);
        return Backend.accountOk(null);
    }

    private Object checkVerifyCode(Backend.Call call) {
        JsonObject body = call.json();
        if (!codeMatches(string(body, "bindName"), string(body, "code"))) {
            return Backend.accountError("VerifyCodeWrong", "Verification code wrong");
        }
        return Backend.accountOk(null);
    }

    private Object passwordLogin(Backend.Call call) {
        JsonObject body = call.json();
        State.User user = state.user(string(body, "loginName"));
        if (user == null) {
            return accountNotExist();
        }
        if (!passwordMatches(user, string(body, "password"))) {
            return Backend.accountError("AccountPasswordError", "Account password error");
        }
        return Backend.accountOk(loginData(user, 0, "email_password"));
    }

    /** Login with an emailed code; an email without an account gets one. */
    private Object codeLogin(Backend.Call call) {
        JsonObject body = call.json();
        String account = string(body, "loginName");
        if (!codeMatches(account, string(body, "code"))) {
            return Backend.accountError("VerifyCodeWrong", "Verification code wrong");
        }
        State.User user = state.user(account);
        int register = 0;
        if (user == null) {
            user = newUser(account, null, string(body, "countryCode"));
            register = 1;
        }
        consumeCode(account);
        return Backend.accountOk(loginData(user, register, "email_code"));
    }

    private Object register(Backend.Call call) {
        JsonObject body = call.json();
        String email = string(body, "register");
        if (!codeMatches(email, string(body, "code"))) {
            return Backend.accountError("VerifyCodeWrong", "Verification code wrong");
        }
        if (state.user(email) != null) {
            return Backend.accountError("AccountExist", "Account exists");
        }
        State.User user = newUser(email, null, string(body, "area"));
        user.passwordMd5 = string(body, "password");
        user.password = null;
        consumeCode(email);
        return Backend.accountOk(loginData(user, 1, "email_password"));
    }

    private Object findPassword(Backend.Call call) {
        JsonObject body = call.json();
        String account = string(body, "bindName");
        State.User user = state.user(account);
        if (user == null) {
            return accountNotExist();
        }
        if (!codeMatches(account, string(body, "code"))) {
            return Backend.accountError("VerifyCodeWrong", "Verification code wrong");
        }
        setPassword(user, string(body, "password"));
        consumeCode(account);
        return Backend.accountOk(null);
    }

    /** The user of the account token in the Authorization header. */
    private Object userInfo(Backend.Call call) {
        State.User user = state.userOfToken(call.request.header("Authorization"));
        if (user == null) {
            return Backend.accountError("TokenExpire", "Token expire");
        }
        return Backend.accountOk(userInfoResp(user));
    }

    /** New account tokens for a valid refresh token; the old ones expire. */
    private Object refreshToken(Backend.Call call) {
        String refreshToken = string(call.json(), "refreshToken");
        State.User user = state.userOfToken(refreshToken);
        if (user == null || !refreshToken.equals(user.refreshToken)) {
            return Backend.accountError("RefreshTokenExpire", "Refresh token expire");
        }
        issueAccountTokens(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.accessToken);
        data.put("refreshToken", user.refreshToken);
        data.put("expiresIn", ACCESS_TOKEN_MILLIS / 1000);
        return Backend.accountOk(data);
    }

    /**
     * Where to get the IoT service token: a URL on the region's IoT host whose query carries a
     * one-time ticket (auth) that /ac-commerce/app/user/app-sts takes.
     */
    private Object stsLocation(Backend.Call call) {
        JsonObject body = call.json();
        String refreshToken = string(body, "refreshToken");
        State.User user = state.userOfToken(refreshToken);
        if (user == null || !refreshToken.equals(user.refreshToken)) {
            return Backend.accountError("RefreshTokenExpire", "Refresh token expire");
        }
        String ticket = "auth-" + UUID.randomUUID();
        synchronized (stsTickets) {
            stsTickets.put(ticket, user);
        }
        String region = string(body, "region");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("location", Backend.url(regionPort(region)) + "/sts?deviceId=" + user.userId + "-app&auth=" + ticket
                + "&idc=" + region + "&nonce=" + issued.incrementAndGet() + "&sign=" + md5(ticket + region));
        return Backend.accountOk(data);
    }

    /** The IoT service token, for a ticket of /auth/sts/location and the account it was given to. */
    private Object appSts(Backend.Call call) {
        State.User user;
        synchronized (stsTickets) {
            user = stsTickets.remove(call.query("auth"));
        }
        if (user == null || !user.userId.equals(call.query("accountId"))) {
            return Backend.accountError("Unauthorized", "You are not authorized to perform this operation.");
        }
        state.expire(user.serviceToken);
        user.serviceToken = "st-" + issued.incrementAndGet() + "-" + UUID.randomUUID();
        synchronized (state) {
            state.tokens.put(user.serviceToken, user);
        }
        return Backend.accountOk(user.serviceToken);
    }

    // endregion

    // region China account SDK

    /** Sends (keeps) a 4-digit SMS code: LOGIN to any number (a new one gets an account at login), FIND_PASSWORD to an account's. */
    private Object smsCaptcha(Backend.Call call) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String phone = call.query("mobile");
        if (call.query("sign") == null || call.query("appId") == null) {
            reply.put("status", "0");
            reply.put("failCause", "sign error");
            return reply;
        }
        if ("FIND_PASSWORD".equals(call.query("bType")) && state.user(phone) == null) {
            reply.put("status", "0");
            reply.put("failCause", "Account does not exist");
            return reply;
        }
        newCode(phone, 4);
        reply.put("status", "1");
        return reply;
    }

    private Object sdkQuickLogin(Backend.Call call) {
        String phone = call.query("username");
        Map<String, Object> wrong = wrongCode(phone, call.query("validCode"));
        if (wrong != null) {
            return wrong;
        }
        State.User user = state.user(phone);
        if (user == null) {
            user = newUser(null, phone, "CN");
        }
        consumeCode(phone);
        return sdkTokens(user);
    }

    private Object sdkLogin(Backend.Call call) {
        JsonObject body = call.json();
        State.User user = state.user(string(body, "username"));
        if (user == null) {
            return sdkError("AccountNotExist", "Account does not exist");
        }
        if (!passwordMatches(user, string(body, "password"))) {
            return sdkError("AccountPasswordError", "Account password error");
        }
        return sdkTokens(user);
    }

    private Object sdkUserInfo(Backend.Call call) {
        Map<String, Object> reply = new LinkedHashMap<>();
        State.User user = state.userOfToken(call.request.header("TCL-Authorization"));
        if (user == null) {
            reply.put("status", "0");
            reply.put("failCause", "Token expire");
            return reply;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountId", user.userId);
        data.put("username", user.phone != null ? user.phone : user.email);
        data.put("phone", user.phone);
        data.put("email", user.email);
        data.put("nickname", user.nickname);
        data.put("avatar", null);
        reply.put("status", "1");
        reply.put("data", data);
        return reply;
    }

    /** Checks a FIND_PASSWORD code (key is the phone); the code stays valid for the reset. */
    private Object sdkCheckForgetCode(Backend.Call call) {
        Map<String, Object> wrong = wrongCode(call.query("key"), call.query("captcha"));
        if (wrong != null) {
            return wrong;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "0");
        return reply;
    }

    private Object sdkResetPassword(Backend.Call call) {
        JsonObject body = call.json();
        String phone = string(body, "username");
        State.User user = state.user(phone);
        if (user == null) {
            return sdkError("AccountNotExist", "Account does not exist");
        }
        Map<String, Object> wrong = wrongCode(phone, string(body, "safeCode"));
        if (wrong != null) {
            return wrong;
        }
        setPassword(user, string(body, "newPassword"));
        consumeCode(phone);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "0");
        return reply;
    }

    private Object sdkRefreshToken(Backend.Call call) {
        String refreshToken = call.request.header("refreshToken");
        State.User user = state.userOfToken(refreshToken);
        if (user == null || !refreshToken.equals(user.refreshToken)) {
            return sdkError("RefreshTokenExpire", "Refresh token expire");
        }
        return sdkTokens(user);
    }

    private Object sdkLogout(Backend.Call call) {
        State.User user = state.userOfToken(call.request.header("TCL-Authorization"));
        if (user != null) {
            state.expire(user.accessToken);
            state.expire(user.refreshToken);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "0");
        return reply;
    }

    /** A TclAccessInfo with new tokens. */
    private Map<String, Object> sdkTokens(State.User user) {
        issueAccountTokens(user);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "0");
        reply.put("accessToken", user.accessToken);
        reply.put("refreshToken", user.refreshToken);
        return reply;
    }

    private static Map<String, Object> sdkError(String errorCode, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "1");
        reply.put("errorCode", errorCode);
        reply.put("msg", msg);
        return reply;
    }

    /** Null when the code is the one sent to the account; else the refusal with the count of wrong codes in a row. */
    private Map<String, Object> wrongCode(String account, String code) {
        if (codeMatches(account, code)) {
            return null;
        }
        int errors;
        synchronized (state) {
            errors = state.codeErrors.merge(account == null ? "" : account, 1, Integer::sum);
        }
        Map<String, Object> reply = sdkError("VerifyCodeWrong", "Verification code wrong");
        reply.put("errorCount", errors);
        return reply;
    }

    // endregion

    // region sessions and codes

    private void issueAccountTokens(State.User user) {
        state.expire(user.accessToken);
        state.expire(user.refreshToken);
        long now = System.currentTimeMillis();
        user.accessToken = jwt(user, now + ACCESS_TOKEN_MILLIS);
        user.refreshToken = jwt(user, now + TimeUnit.DAYS.toMillis(30));
        synchronized (state) {
            state.tokens.put(user.accessToken, user);
            state.tokens.put(user.refreshToken, user);
        }
    }

    /**
     * In this stub the token is unsigned: the header names alg "none" and the third part is fixed
     * text rather than a signature, while exp is in seconds as the JWT standard's claim is.
     */
    private String jwt(State.User user, long expiresAtMillis) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(("{\"accountId\":\"" + user.userId + "\",\"exp\":" + expiresAtMillis / 1000
                + ",\"jti\":" + issued.incrementAndGet() + "}").getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".stand-in";
    }

    private Map<String, Object> loginData(State.User user, int register, String loginType) {
        issueAccountTokens(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.accessToken);
        data.put("refreshToken", user.refreshToken);
        data.put("userInfoResp", userInfoResp(user));
        data.put("register", register);
        data.put("loginType", loginType);
        return data;
    }

    private static Map<String, Object> userInfoResp(State.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountId", Long.parseLong(user.userId));
        info.put("email", user.email);
        info.put("phone", user.phone);
        info.put("nickname", user.nickname);
        info.put("avatar", null);
        return info;
    }

    private State.User newUser(String email, String phone, String countryCode) {
        State.User user = new State.User();
        user.userId = String.valueOf(nextUserId.incrementAndGet());
        user.email = email;
        user.phone = phone;
        user.password = null;
        user.nickname = email != null ? email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')) : phone;
        if (countryCode != null && !countryCode.isEmpty()) {
            user.countryCode = countryCode.toUpperCase(java.util.Locale.ROOT);
        }
        synchronized (state) {
            state.users.add(user);
        }
        return user;
    }

    private static boolean passwordMatches(State.User user, String passwordMd5) {
        String expected = user.passwordMd5 != null ? user.passwordMd5 : user.password == null ? null : md5(user.password);
        return expected != null && expected.equalsIgnoreCase(passwordMd5);
    }

    private static void setPassword(State.User user, String passwordMd5) {
        user.passwordMd5 = passwordMd5;
        user.password = null;
    }

    private void newCode(String account, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        synchronized (state) {
            state.sentCodes.put(account, code.toString());
        }
    }

    private boolean codeMatches(String account, String code) {
        synchronized (state) {
            String sent = account == null ? null : state.sentCodes.get(account);
            return sent != null && sent.equals(code);
        }
    }

    private void consumeCode(String account) {
        synchronized (state) {
            state.sentCodes.remove(account);
            state.codeErrors.remove(account);
        }
    }

    /**
     * In this stub any value that starts with the prefix passes, and no captcha service checks it.
     */
    private static boolean captchaPassed(String validate) {
        return validate != null && validate.startsWith(CAPTCHA_VALIDATE_PREFIX);
    }

    // endregion

    private String regionOf(State.User user) {
        for (State.Country country : state.countries) {
            if (country.countryCode.equals(user.countryCode)) {
                return country.region;
            }
        }
        return user.countryCode;
    }

    private static String regionPort(String region) {
        return Backend.REGION_CN.equals(region) ? Backend.REGION_CN : Backend.REGION_GLOBAL;
    }

    private static Object accountNotExist() {
        return Backend.accountError("AccountNotExist", "Account does not exist");
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
