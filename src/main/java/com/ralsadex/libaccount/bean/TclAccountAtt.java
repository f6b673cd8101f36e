package com.ralsadex.libaccount.bean;

/**
 * Attributes of an account: whether it exists and has a password.
 */
public class TclAccountAtt {
    public boolean exist;
    public boolean hasPassword;
}
