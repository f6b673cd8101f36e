// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha, not served). The real SDK
// shows a web check and hands the app a validate token that the app's server verifies with
// NetEase. Here the check always passes: validate() shows nothing, tells the listener the captcha
// is up, then hands it a token "validate:<captchaId>:<n>" (the form the backend stand-in accepts),
// both on the main thread as the real one does. Each getInstance() gives its caller a captcha of
// its own, so screens that keep one each never answer each other's listener.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public class Captcha {
    /** The start of every validate token the stand-in issues. */
    public static final String VALIDATE_PREFIX = "validate:";

    public enum CloseType {
        USER_CLOSE, TIP_CLOSE, VERIFY_SUCCESS_CLOSE
    }

    private static final AtomicInteger ISSUED = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return new Captcha();
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        main.post(() -> {
            config.listener.onCaptchaShow();
            String token = VALIDATE_PREFIX + config.captchaId + ":" + ISSUED.incrementAndGet();
            config.listener.onValidate("true", token, "");
        });
    }

    public void destroy() {
        configuration = null;
    }
}
