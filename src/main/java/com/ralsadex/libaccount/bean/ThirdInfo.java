package com.ralsadex.libaccount.bean;

/**
 * A third-party account: status "1" is success, msg says why not.
 */
public class ThirdInfo {
    public String status;
    public String msg;
    public String thirdType;
    public String nickname;

    public boolean success() {
        return "1".equals(status);
    }
}
