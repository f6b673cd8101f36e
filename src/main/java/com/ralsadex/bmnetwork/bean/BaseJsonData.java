/*
 * Holds the code and message shared by the device-network answers; JsonObjData and JsonListData
 * add a typed data field on top of it.
 */
package com.ralsadex.bmnetwork.bean;

import android.text.TextUtils;

/**
 * The envelope of the device-network answers: a code ("200" or "0" on success) and a message.
 */
public class BaseJsonData {
    protected String code;
    protected String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * TextUtils.equals accepts null, so a missing code yields false instead of throwing.
     */
    public boolean isSuccess() {
        return TextUtils.equals("200", code) || TextUtils.equals("0", code);
    }

    @Override
    public String toString() {
        return "BaseJsonData{code='" + code + "', message='" + message + "'}";
    }
}
