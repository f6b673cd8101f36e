package com.ralsadex.libaccount.bean;

/**
 * Reply to a QR code login: status "1" is success, "2" an expired code.
 */
public class QrCodeLoginBean {
    public String status;
    public String msg;

    public boolean success() {
        return "1".equals(status);
    }

    public boolean expired() {
        return "2".equals(status);
    }

    public String getErrorMessage() {
        return msg;
    }
}
