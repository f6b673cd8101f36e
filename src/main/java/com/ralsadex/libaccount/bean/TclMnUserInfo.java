package com.ralsadex.libaccount.bean;

/**
 * The account's user info (getUserInfoByToken): status "1" is success, failCause says why not.
 */
public class TclMnUserInfo {
    public String status;
    public String failCause;
    public UserData data;

    public boolean succeed() {
        return "1".equals(status);
    }

    public String getAccountId() {
        return data == null ? null : data.accountId;
    }

    public static class UserData {
        public String accountId;
        public String username;
        public String phone;
        public String email;
        public String nickname;
        public String avatar;
    }
}
