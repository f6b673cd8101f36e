package com.ralsadex.libaccount.bean;

/**
 * Whether third-party login is open: code "0" is success.
 */
public class ThirdPartyOpen {
    public String code;
    public String errorCode;

    public boolean success() {
        return "0".equals(code);
    }
}
