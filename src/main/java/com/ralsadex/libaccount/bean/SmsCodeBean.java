package com.ralsadex.libaccount.bean;

/**
 * Reply to a verification code request: status "1" means the code was sent.
 */
public class SmsCodeBean {
    public String status;
    public String failCause;

    public boolean smsSuccess() {
        return "1".equals(status);
    }
}
