package g8;

import permission.PermissionGroups;

/**
 * The permissions a configuration run needs: location (Wi-Fi names and scans) and Bluetooth.
 */
public final class ConfigPermissions {
    public static final String[] REQUIRED_PERMISSIONS = PermissionGroups.INIT;

    private ConfigPermissions() {
    }
}
