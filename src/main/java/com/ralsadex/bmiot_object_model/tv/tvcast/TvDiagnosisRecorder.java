/*
 * Shared diagnostic recorder for TV casting. init loads the device record by id from the app
 * database and keeps the phone-side MAC. Each log method then builds a parameter map for one event
 * and adds the stored device's identifiers through generateNormalParams. Calls made before init,
 * or after an id that finds no record, carry no deviceId or productKey.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast;

import com.ralsadex.bmdb.db.AppDb;
import com.ralsadex.bmdb.table.Device;

import java.util.HashMap;
import java.util.Map;

import castmodel.Device2;

public class TvDiagnosisRecorder {

    private static final TvDiagnosisRecorder INSTANCE = new TvDiagnosisRecorder();

    private Device mDevice;
    private String mMac;

    private void generateNormalParams(Map<String, Object> params) {
        if (mDevice != null) {
            params.put("deviceId", mDevice.getDeviceId());
            params.put("productKey", mDevice.getProductKey());
        }
    }

    public static TvDiagnosisRecorder getInstance() {
        return INSTANCE;
    }

    public void init(String deviceId, String mac) {
        mDevice = AppDb.getInstance().DeviceDao().getDeviceById(deviceId);
        mMac = mac;
    }

    public void logReportTvControl(String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("value", data);
        generateNormalParams(params);
    }

    public void logReportTvMirror(String stage, String result) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", stage);
        params.put("state", result);
        generateNormalParams(params);
    }

    /**
     * The device must be non-null, since its name and MAC are read unguarded; deviceMac is null
     * until init has run.
     */
    public void logReportTvState(Device2 device, String stage) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", stage);
        params.put("foundDeviceName", device.getName());
        params.put("foundDeviceMac", device.getMac());
        params.put("deviceMac", mMac);
        generateNormalParams(params);
    }

    /**
     * States 3 and 12 are the only ones recorded, as Video Success and Video Error; any other
     * state is ignored.
     */
    public void logVideoState(int state) {
        if (state == 3) {
            logReportTvMirror("Video", "Success");
        } else if (state == 12) {
            logReportTvMirror("Video", "Error");
        }
    }
}
