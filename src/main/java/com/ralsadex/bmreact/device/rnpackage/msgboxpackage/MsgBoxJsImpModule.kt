/*
 * Exposes message-box actions to React Native on top of the IDevControlModule base, which holds
 * the device list. Most bridge methods are re-declared only so the @ReactMethod annotation exports
 * them from this module, and they keep the parent's behavior. openDevControl replaces any open
 * device control screen with a fresh one for the requested device. triggerAppAction adds modal
 * show and close handling through MsgBoxManager after the parent runs.
 */
package com.ralsadex.bmreact.device.rnpackage.msgboxpackage

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.DevControlRnActivity
import com.ralsadex.bmreact.device.rnpackage.devcontrolpackage.IDevControlModule
import com.ralsadex.bmreact.msgbox.MsgBoxManager
import com.ralsadex.liblog.TLog

import java.io.File

import route.nav.RouteNavigator

/**
 * A null device list becomes an empty list, so devices can be iterated without null checks.
 */
class MsgBoxJsImpModule(reactContext: ReactApplicationContext, deviceList: List<Device>?) : IDevControlModule(reactContext, deviceList ?: emptyList(), null) {

    /**
     * Sends every held device id plus the given string, stored under "fromDialog", to the
     * "/iot/detail" route.
     */
    private fun startRnActivity(map: String?) {
        val bundle = Bundle()
        bundle.putString("fromDialog", map)
        val devices = ArrayList<String>(devices.map { it.deviceId })
        RouteNavigator.instance.build("/iot/detail").withStringArrayList(
                "DEVICE_IDS", devices).withBundle("key_init_property", bundle).navigation()
    }

    /**
     * 消息盒子 通知相册notify方法
     */
    override fun noticeAlbum(url: String, imagePath: String) {
        val file = File(imagePath)
        val uri: Uri = Uri.fromFile(file)
        // The media scanner intent asks the system to index the file at imagePath so it appears in
        // the gallery.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        myContext.sendBroadcast(intent)
    }

    /***  判断是否已打开该设备的页面，关闭设备页面后将结果传给重新打开的设备页面*/
    @ReactMethod
    fun openDevControl(param: ReadableMap, promise: Promise) {
        val device_id = param.getString("deviceId")
        var isSameDP = false
        // Looks through the live activities for a device control page already showing this device
        // id.
        for (activity in ActivityUtils.getActivityList()) {
            if (activity is DevControlRnActivity) {
                val instance = activity.devices?.firstOrNull { device_id == it.deviceId }
                if (instance != null) {
                    TLog.i(TAG, "has device page")
                    isSameDP = true
                    break
                }
            }
        }
        // Open device control pages are finished before navigating, so only the newly opened page
        // remains.
        ActivityUtils.finishActivity(DevControlRnActivity::class.java)
        val bundle = Bundle()
        // Tells the reopened page whether it is replacing a page for the same device.
        bundle.putBoolean("exitSameDevicePage", isSameDP)
        RouteNavigator.instance.build("/iot/detail").withString("KEY_DEVICE_ID", device_id)
                .withBundle("key_init_property", bundle).navigation()
        // Resolves as soon as navigation is requested, not when the new page is shown.
        promise.resolve("1")
    }

    /**
     * Re-declared so the annotation exports it from this module; the parent does the work.
     */
    @ReactMethod
    override fun changeScreenOrientation(map: ReadableMap, promise: Promise) {
        super.changeScreenOrientation(map, promise)
    }

    @ReactMethod
    override fun consoleLog(tag: String, msg: String) {
        // Only writes to the native debug log, prefixed so JavaScript logs are easy to find.
        TLog.d(TAG, "RNLog - $tag - $msg")
    }

    @ReactMethod
    override fun download(param: ReadableMap, promise: Promise) {
        super.download(param, promise)
    }

    @ReactMethod
    override fun getStateInfo(stateInfoKey: String, stateInfoParam: ReadableMap?, promise: Promise) {
        super.getStateInfo(stateInfoKey, stateInfoParam, promise)
    }

    @ReactMethod
    override fun openNativeDialog(param: ReadableMap, promise: Promise) {
        super.openNativeDialog(param, promise)
    }

    @ReactMethod
    override fun sendMessage(topic: String, msgBody: ReadableArray?) {
        super.sendMessage(topic, msgBody)
    }

    @ReactMethod
    override fun startLoadingAnimation(param: ReadableMap) {
        super.startLoadingAnimation(param)
    }

    @ReactMethod
    override fun stopLoadingAnimation() {
        super.stopLoadingAnimation()
    }

    @ReactMethod
    override fun triggerAppAction(actionKey: String, actionParam: ReadableMap?) {
        TLog.d(TAG, "triggerAppAction: $actionKey, current thread = ${Thread.currentThread()}")
        // The parent handles the action first; the two modal keys then also toggle the message
        // box.
        super.triggerAppAction(actionKey, actionParam)
        if (actionKey == "closeModal") {
            TLog.d(TAG, "closeModel")
            MsgBoxManager.closeModal()
        } else if (actionKey == "showModal") {
            TLog.d(TAG, "showModel")
            MsgBoxManager.showModal()
        }
    }

    companion object {
        /**
         * Uses the class simple name as the log tag.
         */
        private val TAG: String? = MsgBoxJsImpModule::class.java.simpleName
    }

}
