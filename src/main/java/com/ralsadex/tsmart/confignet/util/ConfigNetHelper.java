/*
 * Static helpers for the network set-up screens: they classify a ManualNetwork or a ConfigAp list
 * by protocol through ProtocolParam, choose timeouts, check that Wi-Fi and GPS are on, and build
 * ConfigNetParam objects. The single-network checks read only the first ConfigAp and answer false
 * for a null network, a null or empty list, or a null first entry. The list-based helpers scan
 * every entry and need a non-null list. The two dialog methods open system settings from the right
 * button.
 */
package com.ralsadex.tsmart.confignet.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.ralsadex.bmdb.table.Device;
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.ConfigAp;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;
import com.ralsadex.libsoftap.api.ConfigUtil;
import com.ralsadex.libsoftap.api.ProtocolParam;
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener;

import java.util.List;

public abstract class ConfigNetHelper {
    /**
     * Only the first ConfigAp is passed to ProtocolParam, so later entries never change the
     * answer.
     */
    public static boolean isBleMeshNetwork(ManualNetwork mNetwork) {
        if (mNetwork == null) {
            return false;
        } else {
            List<ConfigAp> configAps = mNetwork.getApArray();
            if (configAps != null && !configAps.isEmpty()) {
                ConfigAp configAp = configAps.get(0);
                if (configAp == null) {
                    return false;
                } else {
                    return ProtocolParam.isBleMesh(configAp.getProtocolParams());
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Only 1 counts as online; a null device or any other value counts as offline.
     */
    public static boolean isGatewayOnline(Device device) {
        if (device == null) {
            return false;
        } else {
            return device.getGatewayOnline() == 1;
        }
    }

    public static boolean isSubDeviceNetwork(ManualNetwork network) {
        if (network == null) {
            return false;
        } else {
            List<ConfigAp> configAps = network.getApArray();
            if (configAps != null && !configAps.isEmpty()) {
                ConfigAp configAp = configAps.get(0);
                if (configAp == null) {
                    return false;
                } else {
                    return ProtocolParam.isSubDevice(configAp.getProtocolParams());
                }
            } else {
                return false;
            }
        }
    }

    public static boolean isCombineNetwork(ManualNetwork mNetwork) {
        if (mNetwork == null) {
            return false;
        } else {
            if (mNetwork.getApArray() != null && !mNetwork.getApArray().isEmpty()) {
                ConfigAp configAp = mNetwork.getApArray().get(0);
                if (configAp == null) {
                    return false;
                } else {
                    return ProtocolParam.isCombine(configAp.getProtocolParams());
                }
            } else {
                return false;
            }
        }
    }
    /**
     * whether support zigbee gateway
     * @param network
     * @return
     */
    public static boolean isZigbeeGatewayNetwork(ManualNetwork network) {
        if (network == null) {
            return false;
        } else {
            List<ConfigAp> configAps = network.getApArray();
            if (configAps != null && !configAps.isEmpty()) {
                ConfigAp configAp = configAps.get(0);
                if (configAp == null) {
                    return false;
                } else {
                    return ProtocolParam.isZigbeeGw(configAp.getProtocolParams());
                }
            } else {
                return false;
            }
        }
    }

    /**
     * checks that Wifi and GPS are switched on, showing a settings dialog for the first one that is off
     */
    public static boolean checkWifiAndGps(Context context) {
        // Wi-Fi is checked first, so with both switched off only the Wi-Fi dialog shows, and the
        // GPS check waits for the next call.
        if (!isWifiEnabled(context)) {
            showWifiSettingsDialog(context);
            return false;
        }
        if (!isGpsEnabled(context)) {
            showGpsSettingsDialog(context);
            return false;
        }
        return true;
    }

    private static boolean isWifiEnabled(Context context) {
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    public static void showGpsSettingsDialog(Context context) {
        // The left button has no action; the right one opens the system location source settings
        // through context.startActivity.
        ConfigDialogs.INSTANCE.showLocationSwitchDialog(context, false, new OnHorizontalButtonClickListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });
    }

    private static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on does not make this
        // true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * show dialog for open Wifi switch
     */
    public static void showWifiSettingsDialog(Context context) {
        ConfigDialogs.INSTANCE.showNoWifiDialogDefault(context, new OnHorizontalButtonClickListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    /**
     * build ConfigNetParam from an auto-config device
     * @param device scanned device
     * @param type config type
     * @return ConfigNetParam
     */
    public static ConfigNetParam buildParamFromDevice(SoftApDevice device, int type) {
        ConfigNetParam param = new ConfigNetParam();
        // device must carry an AutoConfigInfo. Protocol, SSID and password come from it, while mac
        // and rssi come from the device itself, and the result is marked auto.
        AutoConfigInfo autoConfigInfo = device.getAutoConfigInfo();
        param.setProtocolParams(autoConfigInfo.getProtocolParams());
        param.setProtocolType(autoConfigInfo.getProtocolType());
        param.setApSSID(autoConfigInfo.getSsid());
        param.setApPwd(autoConfigInfo.getPwd());
        param.setApMac(device.mac);
        param.setConfigType(type);
        param.setAuto(true);
        param.setRssi(device.rssi);
        return param;
    }

    /**
     * build ConfigNetParam from config wifi
     * @param SSID if config wifi, SSID is config needed, else hotspot need
     * @param mac if config wifi, mac is config needed, else hotspot need
     * @param configAp when support more config type, config ap only
     * @return ConfigNetParam
     */
    public static ConfigNetParam buildParamFromAp(String SSID, String mac, ConfigAp configAp, int type) {
        ConfigNetParam param = new ConfigNetParam();
        param.setProtocolType(configAp.getProtocolType());
        param.setProtocolParams(configAp.getProtocolParams());
        param.setApSSID(SSID);
        param.setApPwd(configAp.getPwd());
        // Only type 1 derives the mac with ConfigUtil.computeMac from SSID and mac; any other type
        // uses the given mac unchanged.
        String apMac = type == 1 ? ConfigUtil.computeMac(SSID, mac) : mac;
        param.setApMac(apMac);
        param.setConfigType(type);
        // Unlike buildParamFromDevice, this leaves rssi unset and marks the param as not auto.
        param.setAuto(false);
        return param;
    }

    /**
     * whether this network need more timeout
     * @param configAps networks
     * @return needed timeout
     */
    public static int getModerateTimeout(List<ConfigAp> configAps) {
        boolean isWifiNet = false;
        boolean isMqtt = false;
        // A null list throws NullPointerException. An empty list, or one with no XMPP or MQTT
        // Wi-Fi entry, gives 20000.
        for (ConfigAp configAp : configAps) {
            if (ProtocolParam.isXmpp(configAp.getProtocolType())) {
                isWifiNet = true;
            } else if (ProtocolParam.isMqttWifi(configAp.getProtocolType(), configAp.getProtocolParams())) {
                isMqtt = true;
            } else if ("bt_fast".equals(configAp.getProtocolParams())) {
            }
        }
        // Any XMPP or MQTT Wi-Fi entry raises the timeout to 30000 ms; a list with only other
        // protocols stays at 20000.
        return (isWifiNet | isMqtt) ? 30000 : 20000;
    }

    /**
     * whether this network need extended timeout
     * @param configAps networks
     * @return needed timeout
     */
    public static int getExtendedTimeout(List<ConfigAp> configAps) {
        boolean isWifiNet = false;
        boolean isMqtt = false;
        for (ConfigAp configAp : configAps) {
            if (ProtocolParam.isXmpp(configAp.getProtocolType())) {
                isWifiNet = true;
            } else if (ProtocolParam.isMqttWifi(configAp.getProtocolType(), configAp.getProtocolParams())) {
                isMqtt = true;
            } else if ("bt_fast".equals(configAp.getProtocolParams())) {
            }
        }
        // The same rule as getModerateTimeout with a larger Wi-Fi value: 60000 ms when any XMPP or
        // MQTT Wi-Fi entry exists, otherwise 20000.
        return (isWifiNet | isMqtt) ? 60000 : 20000;
    }

    /**
     * whether support this network
     * @param configAps networks
     * @return is not support bluetooth
     */
    public static boolean isWifiOnlyNetwork(List<ConfigAp> configAps) {
        boolean isWifi = false;
        boolean isMqtt = false;
        boolean isOthers = false;
        // The checks run in order, so an entry already counted as XMPP or MQTT Wi-Fi is never
        // tested for BLE.
        for (ConfigAp configAp : configAps) {
            if (ProtocolParam.isXmpp(configAp.getProtocolType())) {
                isWifi = true;
            } else if (ProtocolParam.isMqttWifi(configAp.getProtocolType(), configAp.getProtocolParams())) {
                isMqtt = true;
            } else if (ProtocolParam.isBle(configAp.getProtocolParams())) {
                isOthers = true;
            }
        }
        // True only with at least one Wi-Fi-style entry and no BLE one. An empty list gives false,
        // and so does a list holding one XMPP entry and one BLE entry.
        return (isWifi | isMqtt) & !isOthers;
    }

    /**
     * A device that joins over Bluetooth only (a Bluetooth mesh product): it needs no Wi-Fi.
     */
    public static boolean isBleOnlyDevice(SoftApDevice device) {
        AutoConfigInfo info = device == null ? null : device.getAutoConfigInfo();
        // A null device, or a device without AutoConfigInfo, gives false.
        return info != null && ProtocolParam.isBleMesh(info.getProtocolParams());
    }

    public static boolean hasBtFastAp(ManualNetwork mNetwork) {
        boolean isBtFast = false;
        // A null network or a null list throws inside the try and is caught, so the result is then
        // false.
        try {
            List<ConfigAp> configAps = mNetwork.getApArray();
            for (ConfigAp configAp : configAps) {
                // The protocol params string must equal "bt_fast" exactly, and the loop stops at
                // the first match.
                if ("bt_fast".equals(configAp.getProtocolParams())) {
                    isBtFast = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBtFast;
    }

}
