/*
 * Checks and requests the runtime permissions and the location switch that device setup needs.
 * hasAllPermissions needs both the permission set and location services. requestPermissions shows
 * a location-switch dialog when the permissions are granted but location is off. Otherwise it
 * shows a permission dialog whose confirm button runs the system request and opens the app
 * settings page after a permanent denial.
 */
package com.ralsadex.tsmart.confignet.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.PermissionUtils;
import com.comm.utils.PageUtils;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.util.ConfigDialogs;
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener;

import java.util.List;

import g8.ConfigPermissions;

import x4.PermissionCheckUtils;

/**
 * 权限管理。
 */
public class IotPermissionHelper{

    /**
     * True if any of the permissions calls for a rationale; a null activity gives false.
     */
    private boolean shouldShowRationale(Activity activity, String... permissions) {
        if (activity == null) {
            return false;
        }
        for (String permission: permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAllPermissions(Context context) {
        // Both the full permission set and the location switch must be on; if either is missing,
        // the result is false.
        return PermissionCheckUtils.hasPermissions(context, ConfigPermissions.REQUIRED_PERMISSIONS) && PageUtils.isLocationEnabled(context);
    }

    public void requestPermissions(final Activity activity) {
        if (activity == null) {
            TLog.d("IotPermissionManager", "activity is null ,return ");
            return;
        }
        final String[] permissions = ConfigPermissions.REQUIRED_PERMISSIONS;
        // Checks the same permission array as hasAllPermissions, but through PermissionUtils.
        if (PermissionUtils.isGranted(permissions)) {
            if (PageUtils.isLocationEnabled(activity)) {
                TLog.d("IotPermissionManager", "has permissions");
            } else {
                // 判断gps定位开关是否打开
                ConfigDialogs.INSTANCE.showLocationSwitchDialog(activity, false, new OnHorizontalButtonClickListener() {
                    @Override
                    public void onClickRight() {
                        Intent intent = new Intent();
                        // Opens the system location settings so the user can turn location on.
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
            }
        } else {
            TLog.d("IotPermissionManager", "don`t have permissions");
            ConfigDialogs.INSTANCE.showLocationPermissionDialog(activity, new OnHorizontalButtonClickListener() {
                @Override
                public void onClickRight() {
                    // Must be read before request() runs, because the outcome of the system dialog
                    // changes what shouldShowRequestPermissionRationale returns.
                    boolean showRationale = shouldShowRationale(activity, permissions);
                    PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            granted.size();
                            int length = permissions.length;
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> deniedList) {
                            // The settings page opens only when some permission is denied forever and no
                            // rationale was due before the request. So it covers a permanent
                            // denial that predates this prompt.
                            if (!deniedForever.isEmpty() && !showRationale) {
                                PermissionUtils.launchAppDetailsSettings();
                            }
                        }
                    }).request();
                }

                @Override
                public void onClickLeft() {

                }
            });
        }
    }
}
