/*
 * Holder for a list of AppInfo rows in a callback. @Keep keeps the class from being removed or
 * renamed by code shrinking.
 */
package com.ralsadex.bmiot_device_search.beans;

import androidx.annotation.Keep;

import com.ralsadex.bmdb.table.AppInfo;

import java.util.List;

@Keep
public class AppInfoCallbackBean {

    private List<AppInfo> productInfos;

    /**
     * Returns the stored list itself, not a copy, and returns null until set.
     */
    public List<AppInfo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<AppInfo> productInfos) {
        this.productInfos = productInfos;
    }
}
