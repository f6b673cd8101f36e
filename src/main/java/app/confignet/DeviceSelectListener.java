/*
 * Callback that receives the SoftAP device a user selected.
 */
package app.confignet;

import com.ralsadex.bmiot_device_search.beans.SoftApDevice;

public interface DeviceSelectListener {
    void onDeviceSelected(SoftApDevice device);
}
