/*
 * Startup task that sets up SoftApSdk with the IoT server URL from HostHelper and keeps it in step
 * with the selected region. In China the SDK's external parameters are switched off. In other
 * regions a device host and a CA type are derived from the URL and switched on. Setup runs at once
 * when no privacy consent is pending, and otherwise only after the consent callback fires. Either
 * path also registers a listener that reapplies the parameters on each region change.
 */
package com.ralsadex.appmain.startup

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import callback.AgreePrivacyPolicyCallback
import callback.RegionChangedCallback
import com.rousetime.android_startup.AndroidStartup
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libsoftap.api.SoftApSdk
import app.common.CommonLifecycleHelper
import privacy.PrivacyPolicyGate
import service.ServiceRegistry

/**
 * IOT SDK 初始化器
 *
 * 负责初始化 SoftApSdk，并根据设备所在地区动态配置 IOT 平台相关参数
 */
@Keep
class IotSdkInitializer : AndroidStartup<Boolean>() {

    companion object {
        private const val TAG = "IotSdkInitializer"

        /** SGP 环境生产环境 EMQX MQTT 服务器地址 */
        private const val SGP_RELEASE_HOST: String = "sgp-iot-emqx-prod.example"
    }

    /**
     * 将 IOT API 地址转换为设备连接域名
     *
     * @param serverUrl IOT API 地址
     * @return 转换后的设备域名，如果 serverUrl 为空则返回 SGP 默认地址
     */
    private fun getRegionalDeviceHost(serverUrl: String): String {
        if (!TextUtils.isEmpty(serverUrl)) {
            // 移除协议头，将 -api- 替换为 -emqx-
            val host = serverUrl.replace("https://", "").replace("-api-", "-emqx-")
            Log.i(TAG, "Converted device host: $host from api host: $serverUrl")
            return host
        }
        return SGP_RELEASE_HOST
    }

    /**
     * 初始化 SoftApSdk
     *
     * 根据当前 Region 设置外置参数
     */
    private fun initSoftApSdk(context: Context) {
        Log.i(TAG, "initSoftApSdk: start")
        val serverUrl = HostHelper.getIotHost()
        // Throws ClassCastException unless the context is the Application. Init also runs when the
        // URL is null, but then no region parameters are set below.
        SoftApSdk.init(context as Application, serverUrl, false)
        if (HostHelper.isSelectedCn()) {
            Log.i(TAG, "initSoftApSdk: China selected, set external param to false")
            serverUrl?.let { SoftApSdk.setsUseExternalParam(false) }
        } else {
            Log.i(TAG, "initSoftApSdk: Non-China selected, set external params")
            serverUrl?.let { setExternalParams(it) }
        }
    }

    /**
     * 注册 Region 变更监听器
     *
     * 当用户切换地区时，更新 SoftApSdk 中的 IOT 平台参数
     */
    private fun registerRegionChangedListener(context: Context?) {
        CommonLifecycleHelper.registerRegionChanged(context, object : RegionChangedCallback {
            override fun onChanged() {
                val serverUrl = HostHelper.getIotHost()
                // A null URL leaves the SDK's current settings untouched.
                if (serverUrl == null) return
                if (HostHelper.isSelectedCn()) {
                    Log.i(TAG, "onRegionChanged: region changed to China, update cn params")
                    SoftApSdk.setsUseExternalParam(false)
                    // Unlike initSoftApSdk, which hands the URL to init, a region switch has to
                    // push the new URL explicitly.
                    SoftApSdk.setServerUrl(serverUrl)
                } else {
                    Log.i(TAG, "onRegionChanged: region changed, update external params")
                    setExternalParams(serverUrl)
                }
            }
        })
    }

    /**
     * 设置 SoftApSdk 外置参数
     *
     * @param serverUrl IOT API 地址
     */
    private fun setExternalParams(serverUrl: String) {
        val deviceHost = getRegionalDeviceHost(serverUrl)
        // Any occurrence of "prod" anywhere in the URL selects the prod CA, and every other URL
        // gets "test".
        val caType = if (serverUrl.contains("prod")) "prod" else "test"
        SoftApSdk.setsUseExternalParam(true)
        SoftApSdk.setServerHost(deviceHost)
        SoftApSdk.setCaType(caType)
        Log.i(TAG, "setExternalParams: serverHost=$deviceHost, caType=$caType")
    }

    override fun dependenciesByName(): List<String> {
        // Runs after MainInitializer, which registers the PrivacyPolicyGate implementation looked
        // up in create.
        return listOf("com.ralsadex.appmain.startup.MainInitializer")
    }

    override fun create(context: Context): Boolean {
        val gate = ServiceRegistry.getService(context, PrivacyPolicyGate::class.java)
        // With no gate registered, consent is treated as not required and setup proceeds
        // immediately.
        if (gate == null || !gate.needAgreePrivacyPolicy()) {
            initSoftApSdk(context)
            registerRegionChangedListener(context)
        } else {
            CommonLifecycleHelper.registerAgreePrivacyPolicy(context, object : AgreePrivacyPolicyCallback {
                override fun agreedPrivacyPolicy() {
                    initSoftApSdk(context)
                    registerRegionChangedListener(context)
                }
            })
        }
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
