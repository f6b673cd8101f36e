/*
 * Works out which runtime permissions apply on the running Android version, checks whether they
 * are held, and starts requests through PermissionRequester. The version checks pick the Bluetooth
 * and storage lists, and the has-checks pass those lists to s0_2.
 * requestLocationBluetoothPermissions uses the caller's two grant flags to choose both the
 * permission list and the PermissionDialogs notice sent with it. Requests are dropped when the
 * activity is already finishing.
 */
package com.ralsadex.evsavex

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import x4.s0_2

/**
 * 权限请求封装工具类
 * 支持连接蓝牙、查找设备（位置权限）
 */
object PermissionChecker {

    /**
     * Both entries are checked as one array. In the combined request they are appended after the
     * Bluetooth list.
     */
    private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * If the activity is finishing, the action is dropped silently, so no allow or deny callback
     * ever fires.
     */
    private fun runIfNotFinishing(activity: Activity, action: () -> Unit) {
        activity.takeUnless {
            it.isFinishing
        }?.apply {
            action()
        }
    }

    /**
     * 检查通知权限，弹出系统授权窗
     */
    fun checkAndRequestPostNotificationsPermissions(
        activity: Activity,
        allowInvoke: (() -> Unit)? = null,
        denyInvoke: (() -> Unit)? = null
    ) {
        // Below Android 13 this returns at once and neither callback is invoked, so callers must
        // not wait for one.
        if (isAndroidTiramisu().not()) {
            return
        }
        runIfNotFinishing(activity) {
            PermissionRequester.checkAndRequestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                allowInvoke,
                denyInvoke
            )
        }
    }

    /**
     * Builds a new array on each call, and the list grows with the API level. Android 13 and later
     * adds NEARBY_WIFI_DEVICES to the three Bluetooth entries (4 in all), Android 12 gives 3, and
     * older versions give an empty array.
     */
    fun bluetoothPermissions(): Array<String> {
        return when {
            isAndroidTiramisu() -> arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.NEARBY_WIFI_DEVICES
            )

            isAndroidS() -> arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE
            )

            else -> emptyArray()
        }
    }

    fun storagePermissions(): Array<String> {
        // Android 13 and later needs only READ_MEDIA_IMAGES. Older versions need both external
        // storage entries.
        return if (isAndroidTiramisu()) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    fun hasStoragePermissions(context: Context): Boolean {
        return checkPermissionArray(storagePermissions(), context)
    }

    /**
     * 检查连接蓝牙与配网的权限，无需申请时视为已授权
     */
    fun hasBluetoothPermissions(context: Context): Boolean {
        //需要授权的权限
        val sources = bluetoothPermissions().toList()
        // An empty list means no runtime Bluetooth permission exists on this version, so the check
        // counts as granted without calling checkPermissionList.
        val needGranted = sources.isEmpty()
        if (needGranted) return true
        return checkPermissionList(sources, context)
    }

    /**
     * 检查定位权限。
     */
    fun hasLocationPermissions(context: Context): Boolean {
        return checkPermissionArray(LOCATION_PERMISSIONS, context)
    }

    fun isAndroidS(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun isAndroidTiramisu(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun checkPermissionList(permissions: List<String>, context: Context): Boolean {
        return s0_2.c(context, permissions)
    }

    fun checkPermissionArray(permissions: Array<String>, context: Context): Boolean {
        return s0_2.e(
            context,
            permissions
        )
    }

    /**
     * 按蓝牙与定位的授权情况请求缺少的权限，并附带对应的权限说明弹窗
     */
    fun requestLocationBluetoothPermissions(
        activity: Activity,
        isBluetoothGranted: Boolean,
        isLocationGranted: Boolean,
        allowInvoke: (() -> Unit)?,
        denyInvoke: (() -> Unit)?,
        neverDenyInvoke: (() -> Unit)?
    ) {
        //需要授权的权限
        val needPermission = if (!isBluetoothGranted && !isLocationGranted) {
            // When neither group is granted, both lists are requested. For example, Android 13
            // gives 4 + 2 = 6 entries, and below Android 12 only the 2 location entries remain.
            bluetoothPermissions() + LOCATION_PERMISSIONS
        } else {
            // Whenever Bluetooth is granted, including when both flags are true, the location list
            // is chosen.
            if (!isBluetoothGranted) {
                bluetoothPermissions()
            } else {
                LOCATION_PERMISSIONS
            }
        }
        runIfNotFinishing(activity) {
            // isShowRationale = false makes PermissionRequester call u() on the request. The
            // notice passed here follows the same three cases as needPermission.
            PermissionRequester.checkAndRequestPermissions(
                activity,
                needPermission,
                allowInvoke,
                denyInvoke,
                neverDenyInvoke,
                if (!isBluetoothGranted && !isLocationGranted) {
                    // The dialog data is built here, before the request runs. PermissionRequester
                    // shows it only on its permanent-denial path.
                    PermissionDialogs.noticeNearbyDeviceAndLocation(activity)
                } else {
                    if (!isBluetoothGranted) {
                        // location is granted
                        PermissionDialogs.noticeNearbyDevice(activity)
                    } else {
                        // bluetooth is granted
                        PermissionDialogs.noticeLocation(activity)
                    }
                },
                isShowRationale = false
            )
        }

    }


}
