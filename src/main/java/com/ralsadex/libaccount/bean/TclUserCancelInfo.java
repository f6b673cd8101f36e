package com.ralsadex.libaccount.bean;

/**
 * Reply to an account cancellation request: code "0" is success.
 */
public class TclUserCancelInfo {
    public String code;
    public String errorCode;
    public String msg;
    public int errorCount;

    public boolean success() {
        return "0".equals(code);
    }

    public String getErrorMessage() {
        return msg;
    }
}
