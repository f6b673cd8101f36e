package com.ralsadex.libaccount.config;

/**
 * Business ids of the NetEase one-pass (quick) login.
 */
public interface IEasy {
    String getOnePassBusinessId();

    String getMobileVerifyBusinessId();
}
