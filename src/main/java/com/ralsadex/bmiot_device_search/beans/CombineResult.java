/*
 * Pairs a device id with its product key as one result value. @Keep keeps the class from being
 * removed or renamed by code shrinking.
 */
package com.ralsadex.bmiot_device_search.beans;

import androidx.annotation.Keep;

@Keep
public class CombineResult {

    private String deviceId;
    private String productKey;

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
