// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha, not served): the captcha's
// settings, built with the members the app calls.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum LangType {
        LANG_ZH_CN, LANG_ZH_TW, LANG_EN, LANG_EN_US, LANG_EN_GB
    }

    final String captchaId;
    final LangType languageType;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder) {
        captchaId = builder.captchaId;
        languageType = builder.languageType;
        listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private LangType languageType = LangType.LANG_ZH_CN;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder isShowLoading(boolean show) {
            return this;
        }

        public Builder hideCloseButton(boolean hide) {
            return this;
        }

        public Builder isShowInnerClose(boolean show) {
            return this;
        }

        public Builder languageType(LangType languageType) {
            this.languageType = languageType;
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
