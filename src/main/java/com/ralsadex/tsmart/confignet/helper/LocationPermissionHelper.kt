/*
 * Obtains location and Bluetooth permissions, then checks location access before running a success
 * callback. requestPermissions goes straight to that check when both permissions are already held;
 * otherwise it shows a dialog telling which are missing and, on its right button, asks for them,
 * passing denied and cancelled through unchanged. handleLocationPermission runs the callback only
 * when PageUtils reports location granted; otherwise it shows a dialog whose right button opens
 * the system location settings.
 */
package com.ralsadex.tsmart.confignet.helper

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.comm.utils.PageUtils
import com.ralsadex.evsavex.PermissionChecker
import com.ralsadex.liblog.TLog
import com.ralsadex.tsmart.confignet.util.ConfigDialogs
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener

object LocationPermissionHelper {

    /**
     * 请求定位+蓝牙权限
     */
    fun requestPermissions(
        activity: Activity,
        granted: (() -> Unit)? = null,
        denied: (() -> Unit)? = null,
        cancelled: (() -> Unit)? = null
    ) {
        val hasBluetoothPermission = PermissionChecker.hasBluetoothPermissions(activity)
        val hasLocationPermission = PermissionChecker.hasLocationPermissions(activity)

        if (hasBluetoothPermission && hasLocationPermission) {
            //已有权限，直接通过
            handleLocationPermission(activity, granted)
            return
        }

        //检查权限，弹窗确认
        ConfigDialogs.showLocationBluetoothDialog(
            activity,
            hasBluetoothPermission,
            hasLocationPermission,
            object : OnHorizontalButtonClickListener {
                override fun onClickRight() {
                    PermissionChecker.requestLocationBluetoothPermissions(
                        activity,
                        hasBluetoothPermission,
                        hasLocationPermission,
                        {
                            //检查权限 回调
                            handleLocationPermission(activity, granted)
                        },
                        denied,
                        cancelled
                    )
                }

                // The left button invokes none of the callbacks.
                override fun onClickLeft() {
                }
            })
    }

    /**
     * 检查定位权限，弹窗提示
     */
    private fun handleLocationPermission(
        activity: Activity,
        allow: (() -> Unit)?
    ) {
        if (PageUtils.hasLocationPermissionGranted(activity)) {
            TLog.d("LocationPermissionHelper", "has permissions")
            allow?.invoke()
        } else {
            ConfigDialogs.showLocationSwitchDialog(activity, false,
                object : OnHorizontalButtonClickListener {
                    override fun onClickRight() {
                        val serverIntent = Intent()
                        serverIntent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        // granted is not called when the user returns from settings;
                        // requestPermissions has to run again to reach it.
                        activity.startActivity(serverIntent)
                    }

                    override fun onClickLeft() {
                    }
                })
        }
    }
}
