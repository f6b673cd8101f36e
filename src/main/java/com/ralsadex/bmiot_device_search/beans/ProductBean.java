/*
 * Extends Bean with two mutable strings, a product key and a device id, read and set through plain
 * accessors with no validation.
 */
package com.ralsadex.bmiot_device_search.beans;

import com.ralsadex.raltavel.bean.Bean;

public class ProductBean extends Bean {
    private String productKey;
    private String deviceId;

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
