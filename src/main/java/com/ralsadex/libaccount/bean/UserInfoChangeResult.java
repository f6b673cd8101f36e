package com.ralsadex.libaccount.bean;

/**
 * Reply to a change of user info: status "1" is success; info is the change that was sent.
 */
public class UserInfoChangeResult {
    public String status;
    public String msg;
    public ChangeInfoBody info;

    public boolean succeed() {
        return "1".equals(status);
    }

    public String getErrorMessage() {
        return msg;
    }
}
