package discovery;

import android.app.Application;

import com.ralsadex.bmiot_device_search.beans.SoftApDevice;

import java.util.List;

/**
 * Local discovery of devices waiting to be set up (hotspots and Bluetooth names of known
 * products): started with a callback that gets every new state of the found list.
 */
public interface DeviceDiscoveryApi {

    void startDiscovery(Application application, DeviceFindCallback callback);

    void stopDiscovery();

    /** Gets the devices found so far, each time the list changes. */
    interface DeviceFindCallback {
        void onDeviceFind(List<SoftApDevice> devices);
    }

    /** A screen that shows the devices found. */
    interface DeviceFindListener {
        void onDeviceFind(List<SoftApDevice> devices);
    }
}
