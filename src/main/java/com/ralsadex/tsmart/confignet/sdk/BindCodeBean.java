package com.ralsadex.tsmart.confignet.sdk;

/**
 * The bind code the cloud hands out for one configuration run: the device brings it back when it
 * registers, and the cloud binds it to the account that asked.
 */
public class BindCodeBean {
    private String bindCode;

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }
}
