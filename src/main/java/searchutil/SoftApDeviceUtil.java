package searchutil;

import android.text.TextUtils;

import com.ralsadex.bmiot_device_search.beans.SoftApDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of found devices free of repeats: a device is one hotspot or Bluetooth name
 * (softap_ssid), however often the scans report it.
 */
public final class SoftApDeviceUtil {
    private SoftApDeviceUtil() {
    }

    /** The first device with this name, or null. */
    public static SoftApDevice findBySsid(String ssid, List<SoftApDevice> devices) {
        if (devices == null || ssid == null) {
            return null;
        }
        for (SoftApDevice device : devices) {
            if (device != null && TextUtils.equals(ssid, device.softap_ssid)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Brings the kept entries up to date with a new scan: the entry of each found name takes the
     * new signal, addresses and network info (an entry the account's distributed search has
     * claimed keeps its identity). Entries of the same name beyond the first are dropped.
     */
    public static void mergeFound(List<SoftApDevice> found, List<SoftApDevice> devices) {
        if (found == null || devices == null) {
            return;
        }
        for (SoftApDevice f : found) {
            SoftApDevice kept = findBySsid(f.softap_ssid, devices);
            if (kept == null || kept == f) {
                continue;
            }
            kept.rssi = f.rssi;
            if (f.getAutoConfigInfo() != null) {
                kept.setAutoConfigInfo(f.getAutoConfigInfo());
            }
            if (kept.type != SoftApDevice.TYPE_DISTRIBUTED) {
                kept.type = f.type;
                kept.softap_bssid = f.softap_bssid;
                kept.mac = f.mac;
            }
        }
        removeRepeats(devices);
    }

    /**
     * Drops the entries the distributed search claimed (type 3) that it no longer reports, e.g.
     * once bound.
     */
    public static void mergeDistributed(List<SoftApDevice> distributed, List<SoftApDevice> devices) {
        if (devices == null) {
            return;
        }
        List<SoftApDevice> gone = new ArrayList<>();
        for (SoftApDevice device : devices) {
            if (device.type == SoftApDevice.TYPE_DISTRIBUTED && findBySsid(device.softap_ssid, distributed) == null) {
                gone.add(device);
            }
        }
        removeSame(devices, gone);
        removeRepeats(devices);
    }

    private static void removeRepeats(List<SoftApDevice> devices) {
        List<SoftApDevice> repeats = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (SoftApDevice device : devices) {
            if (seen.contains(device.softap_ssid)) {
                repeats.add(device);
            } else {
                seen.add(device.softap_ssid);
            }
        }
        removeSame(devices, repeats);
    }

    /** Removes these very entries (SoftApDevice.equals compares tid only). */
    private static void removeSame(List<SoftApDevice> devices, List<SoftApDevice> remove) {
        for (SoftApDevice r : remove) {
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (devices.get(i) == r) {
                    devices.remove(i);
                    break;
                }
            }
        }
    }
}
