package com.ralsadex.libaccount.bean;

/**
 * Body of a password reset with a verified code (/auth/account/updatePwdBySafeCode).
 */
public class ForgetBody {
    public String username;
    public String safeCode;
    public String newPassword;
    /** "Y" when newPassword is already an MD5 digest. */
    public String isPwdMd5;
    public String bType;
    public String channel;
}
