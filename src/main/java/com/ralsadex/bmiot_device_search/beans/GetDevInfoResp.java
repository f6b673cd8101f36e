/*
 * Extends Bean with a list of AutoDeviceInfo entries, exposed through a getter only, with no
 * setter.
 */
package com.ralsadex.bmiot_device_search.beans;

import com.ralsadex.raltavel.bean.Bean;

import java.util.List;

public class GetDevInfoResp extends Bean {
    private List<AutoDeviceInfo> deviceInfos;

    public List<AutoDeviceInfo> getDeviceInfos() {
        return deviceInfos;
    }
}
