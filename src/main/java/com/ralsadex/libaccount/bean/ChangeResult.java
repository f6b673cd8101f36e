package com.ralsadex.libaccount.bean;

/**
 * Reply to a change of the bound phone or email: a blank errorCode is success.
 */
public class ChangeResult {
    public String errorCode;
    public String msg;
    public int errorCount;

    public boolean changeSuccess() {
        return errorCode == null || errorCode.isEmpty();
    }

    public String getErrorMessage() {
        return msg;
    }
}
