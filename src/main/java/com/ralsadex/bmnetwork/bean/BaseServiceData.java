/*
 * Base response bean that Gson fills from the code, msgZ and msgE JSON keys. Subclasses can read
 * the protected fields, and isSuccess judges the result from code alone.
 */
package com.ralsadex.bmnetwork.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 基本数据类
 */
public class BaseServiceData {

    @SerializedName("code")
    protected String code;

    @SerializedName("msgZ")
    protected String msgZ;

    @SerializedName("msgE")
    protected String msgE;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsgZ() {
        return msgZ;
    }

    public void setMsgZ(String msgZ) {
        this.msgZ = msgZ;
    }
    public String getMsgE() {
        return msgE;
    }

    public void setMsgE(String msgE) {
        this.msgE = msgE;
    }

    /**
     * True only for the exact string "1", so a null code, "01" or " 1" all count as failure.
     */
    public boolean isSuccess(){
       return "1".equals(code);
    }

    @Override
    public String toString() {
        return "BaseServiceData{" +
                "code='" + code + '\'' +
                ", msgZ='" + msgZ + '\'' +
                ", msgE='" + msgE + '\'' +
                '}';
    }
}
