package com.ralsadex.libsoftap.api;

/**
 * What one configuration run needs: the device's hotspot (or Bluetooth name and address) with its
 * protocol, and the home Wi-Fi to hand over. deviceId alone means the device is already on the
 * network and only has to be bound.
 */
public class ConfigRequest {
    public String apSsid;
    public String apPwd;
    public String mac;
    public String protocolType;
    public String protocolParam;
    public String routeSsid;
    public String routePwd;
    public String deviceId;

    @Override
    public String toString() {
        return "ConfigRequest{apSsid='" + apSsid + "', mac='" + mac + "', protocolType='" + protocolType
                + "', protocolParam='" + protocolParam + "', routeSsid='" + routeSsid + "', routePwd=******, deviceId='"
                + deviceId + "'}";
    }
}
