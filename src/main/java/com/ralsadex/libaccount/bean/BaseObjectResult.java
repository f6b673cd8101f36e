package com.ralsadex.libaccount.bean;

/**
 * Reply of the member services: respCode "0" is success, data the payload, failCause says why not.
 */
public class BaseObjectResult<T> {
    public String respCode;
    public String failCause;
    private T data;

    public boolean isSuccess() {
        return "0".equals(respCode);
    }

    public T getData() {
        return data;
    }
}
