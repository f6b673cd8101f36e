// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha, not served): the listener
// the app's captcha controller implements.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onCaptchaShow();

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);

    /** result "true" when the check passed; validate is the token the app's server verifies. */
    void onValidate(String result, String validate, String msg);
}
