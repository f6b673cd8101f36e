package com.ralsadex.libaccount.bean;

/**
 * Reply to unbinding a third-party account: code "0" is success.
 */
public class UnBindThird {
    public String code;
    public String msg;

    public boolean unBindSuccess() {
        return "0".equals(code);
    }

    public String getErrorMessage() {
        return msg;
    }
}
