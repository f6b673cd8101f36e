package com.ralsadex.libaccount.bean;

/**
 * Body of a password login (/auth/auth/login); password is the MD5 of the one typed.
 */
public class LoginBody {
    public String username;
    public String password;
    public String channel;
    public String deviceId;
}
