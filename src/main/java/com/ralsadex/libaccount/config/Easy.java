/*
 * Holds the two business ids of the one-pass login exactly as the constructor received them and
 * returns them unchanged through IEasy; neither value is checked for null.
 */
package com.ralsadex.libaccount.config;

public class Easy implements IEasy {
    private final String onePassBusinessId;
    private final String mobileVerifyBusinessId;

    public Easy(String onePassBusinessId, String mobileVerifyBusinessId) {
        this.onePassBusinessId = onePassBusinessId;
        this.mobileVerifyBusinessId = mobileVerifyBusinessId;
    }

    @Override
    public String getOnePassBusinessId() {
        return onePassBusinessId;
    }

    @Override
    public String getMobileVerifyBusinessId() {
        return mobileVerifyBusinessId;
    }
}
