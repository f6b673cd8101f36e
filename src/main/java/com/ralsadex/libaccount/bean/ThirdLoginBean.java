package com.ralsadex.libaccount.bean;

/**
 * Reply to a third-party login or bind: code "0" is success.
 */
public class ThirdLoginBean {
    public String code;
    public String msg;
    public int errorCount;

    public boolean bindSucceed() {
        return "0".equals(code);
    }

    public String getErrorMessage() {
        return msg;
    }

    public int getErrorCount() {
        return errorCount;
    }
}
