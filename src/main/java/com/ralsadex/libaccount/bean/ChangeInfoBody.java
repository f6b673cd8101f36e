package com.ralsadex.libaccount.bean;

/**
 * User info to change (/user/mng/updateUserInfoByToken); null fields are left as they are.
 */
public class ChangeInfoBody {
    public String accountId;
    public String nickname;
    public String avatar;
}
