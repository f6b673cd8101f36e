package com.ralsadex.libaccount.bean;

/**
 * Whether a phone number is bound to an account: code "0" is success.
 */
public class PhoneBindBean {
    public String code;
    public String msg;
    public boolean bind;

    public boolean success() {
        return "0".equals(code);
    }

    public String getErrorMessage() {
        return msg;
    }
}
