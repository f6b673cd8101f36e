package com.ralsadex.libaccount.bean;

/**
 * Plain account reply: code "0" is success, msg says why not.
 */
public class BaseCodeResult {
    public String code;
    public String msg;

    public boolean success() {
        return "0".equals(code);
    }
}
