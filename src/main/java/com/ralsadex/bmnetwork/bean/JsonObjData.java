/*
 * Carries one typed data object beside the inherited code and message; toString prints all three,
 * using the data's own toString.
 */
package com.ralsadex.bmnetwork.bean;

/**
 * An answer whose data is one object.
 */
public class JsonObjData<T> extends BaseJsonData {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "JsonObjData{code='" + code + "', message='" + message + "', data=" + data + "}";
    }
}
