package searchutil;

import permission.PermissionGroups;

/**
 * What the automatic device search needs: Wi-Fi scan results are only given with the location
 * permission.
 */
public final class SearchPermissions {
    public static final String[] REQUIRED = PermissionGroups.LOCATION;

    private SearchPermissions() {
    }
}
