package com.ralsadex.libaccount.config;

/**
 * A loading indicator the account SDK shows while it works.
 */
public interface ILoading {
    void show();

    void setMessage(String msg);

    void setDim(float amount);

    void restoreDim();
}
