package permission;

import android.Manifest;
import android.os.Build;

/**
 * The runtime permissions the set-up screens ask for, by group. Bluetooth scan and connect are
 * runtime permissions from Android 12; before that the location permission covers the scan.
 */
public final class PermissionGroups {
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] BLUETOOTH_SCAN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN} : LOCATION;
    public static final String[] BLUETOOTH_CONNECT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_CONNECT} : new String[0];
    public static final String[] BLUETOOTH = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT} : LOCATION;
    public static final String[] WIFI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.NEARBY_WIFI_DEVICES} : LOCATION;
    public static final String[] NOTIFICATION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.POST_NOTIFICATIONS} : new String[0];
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] RECORD_AUDIO = {Manifest.permission.RECORD_AUDIO};
    public static final String[] STORAGE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Nothing to ask: settings pages are opened, not requested. */
    public static final String[] SETTINGS = new String[0];
    /** What the set-up flow needs before it starts: location and Bluetooth. */
    public static final String[] INIT = concat(LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT);

    private PermissionGroups() {
    }

    static String[] concat(String[]... groups) {
        java.util.LinkedHashSet<String> all = new java.util.LinkedHashSet<>();
        for (String[] g : groups) {
            java.util.Collections.addAll(all, g);
        }
        return all.toArray(new String[0]);
    }
}
