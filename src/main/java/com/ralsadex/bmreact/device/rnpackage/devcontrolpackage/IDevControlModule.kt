/*
 * A React Native bridge module that lets JavaScript device-control pages read app and device
 * state, open native routes and dialogs, control loading and screen orientation, download media
 * and vibrate the phone. MQTT messages and device nickname changes are matched against this
 * module's device list and then pushed to JavaScript as "onRemoteMessage" events through
 * sendMessageToRN. The devices list is set at construction. Its first entry serves as the current
 * device for state queries, and nickname and page-status updates modify its entries in place.
 * Nothing reaches JavaScript until setOnRnEventListener has registered the MQTT,
 * connection-status, device-change and lifecycle listeners, and onDestroy removes those same
 * registrations. The settings presenter is built from the current activity on first use.
 */
package com.ralsadex.bmreact.device.rnpackage.devcontrolpackage

import account.AccountService
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import callback.DeviceModifyCallback
import callback.RnMqttMsgCallback
import com.ZalleNia.R
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.obbebex.viewmodel.UserInfoViewModel
import com.comm.utils.BackgroundExecutor
import com.comm.utils.StorageUtils
import com.velraria.utils.DeviceTypeUtils
import com.velraria.viewmodel.AppProjectViewModel
import com.velraria.viewmodel.DeviceViewModel
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.listener.MqttConnectStatus
import com.sdk.mqtt.listener.MqttConnectStatusCallback
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.DevControlRnActivity
import com.ralsadex.bmreact.device.DeviceRnActivityActionManager
import com.ralsadex.bmreact.device.rnpackage.multivariable.MultiVariableUnitManager
import com.ralsadex.bmreact.device.rnpackage.multivariable.SubDeviceTopicManager
import com.ralsadex.bmreact.utils.IotCommonUtils
import com.ralsadex.bmreact.utils.IotInfoHelper
import com.ralsadex.bmreact.utils.RnConst
import com.ralsadex.bmreact.utils.RnPathUtils
import com.ralsadex.bmreact.utils.RnToolUtils
import com.ralsadex.libaccount.utils.Md5Util
import com.ralsadex.liblog.TLog
import com.ralsadex.libreact.base.BaseJsModule
import com.ralsadex.libreact.base.RnLifecycleDispatcher
import com.ralsadex.libreact.listeners.RnLifecycleListener
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.ralsadex.libregion.ValueProvider
import com.ralsadex.libregion.utils.HostConstant
import com.ralsadex.networkapi.download.DownloadApi
import com.ralsadex.networkapi.download.DownloadCallback
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import app.common.CommonLifecycleHelper
import app.common.LocaleHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import dallatec.utils.AppGlobals
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import route.nav.RouteBuilder
import route.nav.RouteNavigator
import service.ServiceRegistry

/**
 * A null deviceList is accepted and becomes an empty devices list. The RnLifecycleListener
 * overrides below only receive callbacks after setOnRnEventListener has added this module to
 * RnLifecycleDispatcher.
 */
open class IDevControlModule(

    reactContext: ReactApplicationContext, deviceList: List<Device>?,
    initParams: Bundle?

) : BaseJsModule(reactContext), RnLifecycleListener {
    private var isVirtualDevice = false
    private var mReadyJumpToQQMusic = false
    private var mVibrator: Vibrator? = null
    val TAG = "IDevControlModule"
    private var deviceList: List<Device>? = null
    /**
     * Non-null view of the constructor's deviceList, empty when that was null. getStateInfo treats
     * devices[0] as the page's device, and the MQTT filter only passes messages that mention one
     * of these ids.
     */
    val devices: List<Device>
    private val mHandler: Handler
    private val deviceViewModel: DeviceViewModel
    private val appProjectViewModel: AppProjectViewModel
    private val REQ_RN = "REQ_RN"
    /**
     * Key that several ReactMethods read from their actionParam maps to find the target device.
     */
    private val DEVICE_ID = "deviceId"
    /**
     * Only nickname changes are forwarded, so JavaScript gets a "deviceName" update. Other device
     * changes are ignored here.
     */
    private val iDevChanged: DeviceModifyCallback = object : DeviceModifyCallback {
        override fun deviceChange() {}
        override fun onDeviceNickNameChange(deviceId: String, nickName: String) {
            onDevNickChange(deviceId, nickName)
        }
    }
    /**
     * Runs for every MQTT message once registered in setOnRnEventListener. Messages with a null
     * topic or payload are dropped. So are messages that arrive while this page has no devices.
     */
    private val rnMqttMsg: RnMqttMsgCallback = object : RnMqttMsgCallback {
        override fun onMsg(topic: String?, payload: String?) {
            TLog.i(TAG, "RNMqttMsg onMsg topic=$topic ; payload=$payload")
            if (payload == null) {
                return
            }
            if (topic == null) {
                return
            }
            if (devices.isEmpty()) {
                TLog.i(TAG, "device is empty")
                return
            }
            // Set when any non-empty device id occurs as a plain substring of the topic or the
            // payload. For example, id "abc" matches the topic
            // "/sys/pk/abc/thing/event/property/post". It also matches any payload containing
            // "abc".
            var isTopicDeviceInDevices = false
            for (device in devices) {
                val deviceId = device.deviceId
                if (deviceId == "") {
                    continue
                }
                if (topic.contains(deviceId) || payload.contains(deviceId)) {
                    isTopicDeviceInDevices = true
                    break
                }
            }
            if (!isTopicDeviceInDevices) {
                TLog.i(TAG, "isTopicDeviceInDevices = false")
                return
            }
            // The event post check accepts any single event segment in place of the "+". Event
            // and property posts and set replies reach RN under
            // their own topic. Push notices are sent as "stateInfoChange". Any other topic is
            // dropped.
            if (Regex("/thing/event/[^/]+/post").containsMatchIn(topic) || topic.contains("/thing/event/property/post") || topic.contains(
                    "/thing/service/property/set_reply"
                )
            ) {
                TLog.i(TAG, "RNMqttMsg onMsg sendMessageToRN topic=$topic ; payload=$payload")
                sendMessageToRN(topic, payload)
            } else if (topic.contains("/thing/event/pushnotice")) {
                TLog.i(TAG, "RNMqttMsg onMsg stateInfoChange topic=$topic ; payload=$payload")
                sendMessageToRN("stateInfoChange", payload)
            }
        }
    }

    /**
     * Pushes {"mqttStatus":"true"} only for MqttConnectStatus.Connected. Every other status is
     * sent as "false", under the same "stateInfoChange" topic used for push notices.
     */
    private val mqttConnectStatus: MqttConnectStatusCallback = object : MqttConnectStatusCallback {
        override fun onStatusChanged(status: MqttConnectStatus) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put(
                    "mqttStatus", if (status === MqttConnectStatus.Connected) "true" else "false"
                )
                sendMessageToRN("stateInfoChange", jsonObject.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var mMultiVariableUnitManager: MultiVariableUnitManager? = null
    private val mSubDeviceTopicManager: SubDeviceTopicManager

    /**
     * The view models come from the application-wide provider, so device lookups here see the same
     * data as the rest of the app.
     */
    init {
        this.deviceList = deviceList
        devices = deviceList ?: emptyList()
        mHandler = Handler(Looper.getMainLooper())
        deviceViewModel =
            BaseApplication.getInstance().appViewModelProvider[DeviceViewModel::class.java]
        appProjectViewModel =
            BaseApplication.getInstance().appViewModelProvider[AppProjectViewModel::class.java]
        // The multi-variable manager is created only for lists it recognises, and it subscribes to
        // its topics right away during construction. Every other call site must therefore
        // null-check mMultiVariableUnitManager.
        if (MultiVariableUnitManager.isMultiVariableUnitDevice(devices) || MultiVariableUnitManager.isMultiVariableUnitDevice(
                devices
            )
        ) {
            mMultiVariableUnitManager = MultiVariableUnitManager(devices, this)
            mMultiVariableUnitManager!!.subscribeTopic(devices)
        }
        // Always created, whatever the device list holds, including an empty list.
        mSubDeviceTopicManager = SubDeviceTopicManager(devices)
    }

    /**
     * Undoes the registrations made in setOnRnEventListener. The presenter is released only if
     * devSetPresenter was ever evaluated, because only that lazy block assigns
     * mGeneralSetPresenter.
     */
    override fun onDestroy() {
        TLog.d(TAG, "onDestroy")
        mGeneralSetPresenter?.release()
        IotMqttManager.removeConnectCallback(mqttConnectStatus)
        CommonLifecycleHelper.unregisterRnMqttMsg(BaseApplication.getInstance(), rnMqttMsg)
        CommonLifecycleHelper.unregisterDevChanged(BaseApplication.getInstance(), iDevChanged)
        RnLifecycleDispatcher.getInstance().removeListener(this)
    }

    /**
     * This must stay lazy. Property initialisers run in order, so evaluating it during
     * construction would let the later "= null" initialiser of mGeneralSetPresenter overwrite the
     * reference. The first access needs a current activity, since it is dereferenced with !!.
     */
    private val devSetPresenter: DeviceGeneralSetPresenter? by lazy {
        DeviceGeneralSetPresenter(currentActivity!!, this).also { mGeneralSetPresenter = it }
    }

    private var mGeneralSetPresenter: DeviceGeneralSetPresenter? = null

    @ReactMethod
    fun jumpToOTAPage(actionParam: ReadableMap) {
        // Returns silently when the map has no string deviceId, so the OTA page is never opened
        // without one.
        val deviceId = actionParam.getString(DEVICE_ID) ?: return
        TLog.d(TAG, "jumpToOTAPage deviceId =$deviceId")
        RouteNavigator.build("/iot/ota_info")
            .putString("deviceId", deviceId)
            .navigate()
    }

    /**
     * Unknown action keys and null parameters for keyed actions are ignored without logging beyond
     * the entry trace.
     */
    @ReactMethod
    open fun triggerAppAction(actionKey: String, actionParam: ReadableMap?) {
        TLog.d(TAG, "triggerAppAction: $actionKey, current thread = ${Thread.currentThread()}")
        when (actionKey) {
            "startActivity" -> {
                // Route building and navigation are posted to the main looper, because React
                // methods may be called off the UI thread, as the thread logged above shows.
                mHandler.post { dealActivity(actionParam) }
            }

            "showToast" -> {
                if (actionParam != null) {
                    if (actionParam.hasKey("msg")) {
                        showToast(actionParam.getString("msg").toString())
                    }
                }
            }

            "updateCurrentPageStatus" -> {
                if (actionParam != null) {
                    if (actionParam.hasKey("deviceId")) {
                        val deviceId = actionParam.getString("deviceId")
                        // The device is looked up in the shared view model. updateDeviceData then
                        // copies it into the matching entry of devices. A device not in this
                        // page's list leaves devices unchanged.
                        val device = deviceViewModel.findDeviceById(deviceId)
                        if (device != null) {
                            updateDeviceData(device)
                        }
                    }
                }
            }

            "stopLoadingAnimation" -> {
                DeviceRnActivityActionManager.onLoadingDialog(false)
            }

            "closeRNActivity" -> {
                onFinishRn()
            }
        }
    }

    /**
     * 根据 RN 传入的参数拼装路由并跳转
     */
    private fun dealActivity(actionParam: ReadableMap?) {
        // The route builder is made from "actionName" before the other keys are read. Without
        // it, "gwDeviceId" lands in the bundle as a plain
        // string, and boolean keys and "deviceInfo" are not used.
        if (actionParam == null) {
            TLog.w(TAG, "actionParam is null")
            return
        }
        val iterator = actionParam.keySetIterator()
        val bundle = Bundle()
        var routeBuilder: RouteBuilder? = null
        // Only a string actionName creates a route. Without it, the loop below can still collect
        // string keys, but nothing is navigated.
        if (actionParam.hasKey("actionName") && actionParam.getType("actionName") == ReadableType.String) {
            var actionName = actionParam.getString("actionName")
            if (actionName != null && actionName.contains("/dev/")) {
                // replace swaps every occurrence of "dev" in the path, so "/dev/setting" becomes
                // "/iot/setting".
                actionName = actionName.replace("dev", "iot")
            }
            routeBuilder = RouteNavigator.build(actionName ?: "")
        }
        // Each key is checked against string, map and boolean types in turn. Numbers, arrays and
        // nulls are skipped.
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            TLog.d(TAG, "key is $key")
            if (actionParam.getType(key) == ReadableType.String) {
                var value = actionParam.getString(key)
                TLog.d(TAG, "value is $value")
                if ("actionName" == key) {
                    // Already read before the loop.
                } else if ("gwDeviceId" == key && routeBuilder != null) {
                    routeBuilder.putString("gateway_id", value)
                } else {
                    bundle.putString(key, value)
                }
            }
            // A deviceInfo map without a string productKey aborts the whole navigation with an
            // error toast. Keys already collected into the bundle are discarded.
            if (actionParam.getType(key) == ReadableType.Map && routeBuilder != null && "deviceInfo" == key) {
                val deviceInfo = actionParam.getMap(key)
                if (deviceInfo == null || !deviceInfo.hasKey("productKey") || deviceInfo.getType("productKey") != ReadableType.String) {
                    TLog.w(TAG, "RN params error")
                    showToast(myContext.getString(R.string.bmreact_dev_operation_error))
                    return
                }
                routeBuilder.putString("productKey", deviceInfo.getString("productKey"))
                routeBuilder.putBoolean("mqtt_config_net", true)
            }
            TLog.d(TAG, "builder=$routeBuilder")
            // Booleans are collected only when a route exists, so they cannot leak into a
            // route-less call.
            if (actionParam.getType(key) == ReadableType.Boolean && routeBuilder != null) {
                TLog.d(TAG, "key=$key,value=${actionParam.getBoolean(key)}")
                bundle.putBoolean(key, actionParam.getBoolean(key))
            }
        }
        // The bundle acts as a staging area. Its entries are copied onto the route builder here,
        // before DEVICE_IDS is added, so a parameter key named DEVICE_IDS is replaced by the
        // page's own id list.
        if (routeBuilder != null) {
            val deviceIds = ArrayList<String?>()
            for (device in devices) {
                deviceIds.add(device.deviceId)
            }
            // The bundle holds only Strings and Booleans at this point, so the cast to String?
            // covers every non-Boolean value.
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is Boolean) routeBuilder.putBoolean(key, value) else routeBuilder.putString(key, value as String?)
            }
            routeBuilder.putStringArrayList("DEVICE_IDS", deviceIds)
            TLog.d(TAG, "跳转activity::$devices")
            routeBuilder.navigate()
        }
    }

    /**
     * Prefers the language code saved by LocaleHelper. It falls back to the system default
     * language when nothing is saved, when the code is null, or when reading throws.
     */
    private fun getCurrentAppLanguage(): String {
        var localeCode: String
        try {
            val savedLocale = LocaleHelper.getSavedLocale(myContext)
            localeCode = if (savedLocale != null) {
                LocaleHelper.getLanguageCode(savedLocale) ?: Locale.getDefault().language
            } else {
                Locale.getDefault().language
            }
            TLog.d(TAG, "getCurrentAppLanguage: localeCode=$localeCode, savedLocale=$savedLocale")
        } catch (e: Exception) {
            TLog.e(TAG, "getCurrentAppLanguage: error", e)
            localeCode = Locale.getDefault().language
        }
        return localeCode
    }

    /**
     * 从 topic 中取出 deviceId，仅在 8 段且最后一段为 set 时有效
     */
    private fun getDeviceId(topic: String): String {
        try {
            // A leading slash yields an empty first element, and dropLastWhile removes only
            // trailing blanks. So "/sys/pk/dev1/thing/service/property/set" splits into 8 parts,
            // and parts[3] is "dev1".
            val parts = topic.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size == 8 && "set" == parts[7]) {
                return parts[3]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @ReactMethod
    fun saveRnData(key: String?, data: String?) {
        // Stores a string under a key for JavaScript. getRnData reads it back through the same
        // IotInfoHelper.
        IotInfoHelper.saveRnData(key, data)
    }

    @ReactMethod
    fun getRnData(key: String?, promise: Promise) {
        promise.resolve(IotInfoHelper.getRnData(key))
    }

    @ReactMethod
    fun cacheFileAction(key: String?, actionParam: ReadableMap?, promise: Promise?) {
        // key and promise are force-unwrapped, so JavaScript must pass both. The context passed is
        // the module's application context.
        RNFileManager
            .cacheFileAction(key!!, actionParam, promise!!, myContext)
    }

    @ReactMethod
    fun pickLocation(promise: Promise?) {
    }

    @ReactMethod
    fun callGroupManager(
        deviceIds: ReadableArray,
        groupIds: ReadableArray, promise: Promise?
    ) {
        // Any throwable is caught and only printed. In that case, as with a missing or
        // non-AppCompat activity, the promise is never settled.
        try {
            val deviceIdList = ArrayList<String>()
            val groupIdList: MutableList<Long> = java.util.ArrayList()
            for (i in 0 until deviceIds.size()) {
                val deviceId = deviceIds.getString(i)
                if (deviceId != null) {
                    deviceIdList.add(deviceId)
                }
            }
            for (i in 0 until groupIds.size()) {
                // Group ids arrive as JavaScript numbers and are read as Int, then widened to Long
                // for the dialog helper.
                groupIdList.add(groupIds.getInt(i).toLong())
            }
            val activity: Activity = getCurrentActivity() ?: return
            if (activity !is AppCompatActivity) return
            // An empty project id is sent when no project is selected.
            val projectId = appProjectViewModel.selectedProjectLiveData.value?.id ?: ""
            CommonLifecycleHelper.notifyRnGroupDialogShow(
                WeakReference(activity), projectId, deviceIdList, groupIdList
            ) { result: String? ->
                TLog.i(TAG, "callGroupManager callback=$result")
                // A null dialog result is turned into an empty JSON array string, so JavaScript
                // always receives parseable JSON.
                promise?.resolve(result ?: "[]")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun callAlbum(promise: Promise?) {
    }

    @ReactMethod
    fun callCamera(promise: Promise?) {
    }

    @ReactMethod
    open fun getStateInfo(stateInfoKey: String, stateInfoParam: ReadableMap?, promise: Promise) {
        TLog.d(TAG, "getStateInfo key : $stateInfoKey current thread = ${Thread.currentThread()}")
        // Resolution works as two chains. This first chain answers app-wide keys without needing
        // devices. Keys not matched here fall through to the device chain below.
        if ("currentPlatform" == stateInfoKey) {
            promise.resolve("1")
        } else if ("userId" == stateInfoKey) {
            promise.resolve(IotCommonUtils.getUserId())
        } else if ("serverHost" == stateInfoKey) {
            promise.resolve(HostHelper.getIotHost())
        } else if ("uploadServerHost" == stateInfoKey) {
            promise.resolve(HostHelper.getIotUploadHost())
        } else if ("accessToken" == stateInfoKey) {
            BaseApplication.getInstance().appViewModelProvider.get(
                UserInfoViewModel::class.java
            )
            val accessToken = HostHelper.getIotRegionCode()
            if (accessToken != null) {
                promise.resolve(accessToken)
            }
        } else if ("appLanguage" == stateInfoKey) {
            promise.resolve(getCurrentAppLanguage())
        } else if ("systemLanguage" == stateInfoKey) {
            promise.resolve(getCurrentAppLanguage())
        } else if ("allDevices" == stateInfoKey) {
            val jsonArray = JSONArray()
            // If the view model returns null, the method returns and the promise stays unsettled.
            // Devices whose Gson output fails to parse are skipped, and the rest are still sent.
            val deviceList = deviceViewModel.loadAllDevice() ?: return
            for (i in deviceList.indices) {
                try {
                    val jsonObject = JSONObject(Gson().toJson(deviceList[i]))
                    jsonArray.put(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            TLog.d(TAG, "all device array ------- > $jsonArray")
            promise.resolve(jsonArray.toString())
        } else if ("netStatus" == stateInfoKey) {
            promise.resolve(if (NetworkUtils.isConnected()) "1" else "0")
        } else if ("mqttStatus" == stateInfoKey) {
            // When no logged-in account is found, "true" is reported rather than the live MQTT
            // state.
            val accountService = ServiceRegistry.getService(
                AppGlobals.getApplication(), AccountService::class.java
            ) as AccountService?
            if (accountService != null && accountService.isLoggedIn()) {
                promise.resolve(IotMqttManager.isConnected().toString())
            } else {
                promise.resolve("true")
            }
        } else if ("timeZone" == stateInfoKey) {
            promise.resolve(TimeZone.getDefault().id)
        } else if ("appVersion" == stateInfoKey) {
            promise.resolve(HostConstant.getVersion())
        } else if ("systemVersion" == stateInfoKey) {
            promise.resolve(Build.VERSION.RELEASE)
        } else if ("appPackageName" == stateInfoKey) {
            promise.resolve("com.ralsadex.tclioc")
        } else if ("brand" == stateInfoKey) {
            promise.resolve(Build.MODEL)
        } else if ("sdkVersion" == stateInfoKey) {
            promise.resolve(HostConstant.getVersion())
        } else if ("deviceInfoWithParams" == stateInfoKey) { // 获取指定设备信息
            // An unknown or missing deviceId resolves to "{}" instead of rejecting. A JSON put
            // failure still resolves with whatever fields were added.
            val deviceInfo = JSONObject()
            val deviceId = stateInfoParam?.getString("deviceId")
            val device = deviceViewModel.findDeviceById(deviceId)
            if (device == null) {
                promise.resolve(deviceInfo.toString())
                return
            }
            try {
                deviceInfo.put("deviceName", device.rawShowName)
                deviceInfo.put("deviceId", device.deviceId)
                deviceInfo.put("productKey", device.productKey)
                deviceInfo.put("firmwareVersion", device.firmwareVersion)
                deviceInfo.put(
                    "deviceOnlineStatus", DeviceTypeUtils.getOnlineState(
                        device.gatewayOnline, device.identifiers
                    )
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            promise.resolve(deviceInfo.toString())
        } else if ("userAvatarUrl" == stateInfoKey) {
            val userName = UserHelper.getAccountEmail()
            if (TextUtils.isEmpty(userName)) {
                promise.reject(Exception("has not userAvatarUrl"))
            } else {
                promise.resolve(userName)
            }
        } else if (RnConst.GET_ENVIRONMENT_STATE == stateInfoKey) {
            var res: String
            // Host types that match none of the four ValueProvider constants are reported as
            // "release".
            val type = HostConstant.getHostType()
            val valueProvider = ValueProvider.constants
            res = if (type == valueProvider.thirdValue) {
                "dev"
            } else if (type == valueProvider.zeroValue) {
                "release"
            } else if (type == valueProvider.secondValue) {
                "pre"
            } else if (type == valueProvider.firstValue) {
                "test"
            } else {
                "release"
            }
            promise.resolve(res)
        }
        // With no devices, the device keys below are never answered.
        if (devices.isEmpty()) {
            return
        }
        // Every key in this chain reads the first device only, even when the page holds several.
        if ("productKey" == stateInfoKey) {
            promise.resolve(devices[0].productKey)
        } else if ("deviceId" == stateInfoKey) {
            promise.resolve(devices[0].deviceId)
        } else if ("isMaster" == stateInfoKey) {
            promise.resolve(if (devices[0].isMaster) "1" else "0")
        } else if ("deviceType" == stateInfoKey) {
        } else if ("deviceOnlineStatus" == stateInfoKey) {
            val device = devices[0]
            promise.resolve(
                DeviceTypeUtils.getOnlineState(
                    device.gatewayOnline, device.identifiers
                )
            )
        } else if ("deviceName" == stateInfoKey) {
            promise.resolve(devices[0].rawShowName)
        } else if ("firmwareVersion" == stateInfoKey) {
            promise.resolve(devices[0].firmwareVersion)
        } else if ("newFirmwareVersionAvailable" == stateInfoKey) {
            promise.resolve(devices[0].newFirmwareVersionAvailable)
        } else if ("deviceJson" == stateInfoKey) {
            val device_json = Gson().toJson(devices[0])
            TLog.d(TAG, "jsonDevice = $device_json")
            promise.resolve(device_json)
        }
    }

    @ReactMethod
    open fun consoleLog(tag: String, msg: String) {
        TLog.d(TAG, "RNLog - $tag - $msg")
    }

    @ReactMethod
    fun hasConnectWifi(promise: Promise) {
        TLog.i(TAG, "hasConnectWifi")
        // Without a foreground activity, Wi-Fi is reported as not connected rather than rejected.
        if (currentActivity == null) {
            promise.resolve(false)
            return
        }
        promise.resolve(RnToolUtils.isWifi(currentActivity))
    }

    @ReactMethod
    fun hasLogin(promise: Promise) {
        // Resolves true only when the account service is registered and reports a login.
        val accountService =
            ServiceRegistry.getService(AppGlobals.getApplication(), AccountService::class.java) as AccountService?
        promise.resolve(accountService != null && accountService.isLoggedIn())
    }

    @ReactMethod
    fun invokeOTAUpdate(actionParam: ReadableMap) {
        TLog.d(TAG, "invokeOTAUpdate")
        // The activity check comes first because devSetPresenter's first construction dereferences
        // currentActivity.
        if (currentActivity == null) {
            TLog.d(TAG, "invokeOTAUpdate activity is null,return")
            return
        }
        val deviceId = actionParam.getString(DEVICE_ID) ?: return
        val device = deviceViewModel.findDeviceById(deviceId) ?: return
        // A missing deviceId or an unknown device ends the call quietly, with nothing reported
        // back to JavaScript.
        devSetPresenter?.invokeOTAUpdate(device)
    }

    @ReactMethod
    fun jumpToLogin() {
        TLog.i(TAG, "jumpToLogin")
    }

    @ReactMethod
    open fun sendMessage(topic: String, msgBody: ReadableArray?) {
        TLog.i(TAG, "sendMessage")
        if (msgBody == null) {
            return
        }
        TLog.i(TAG, "sendMessage topic = $topic, msgBody = $msgBody")
    }

    /**
     * Only an exact DevControlRnActivity is finished, because the class comparison rejects
     * subclasses. A different top activity is left open.
     */
    fun onFinishRn() {
        val activity = ActivityUtils.getTopActivity()
        TLog.d(TAG, "activity is $activity")
        if (activity == null) {
            return
        }
        if (activity.javaClass == DevControlRnActivity::class.java && !activity.isFinishing()) {
            TLog.d(TAG, "activity finish：$activity")
            activity.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

    }

    /**
     * 移除设备
     */
    @ReactMethod
    fun removeDevice(actionParam: ReadableMap) {
        TLog.d(TAG, "removeDevice")
        val deviceId = actionParam.getString(DEVICE_ID) ?: return
        val device = deviceViewModel.findDeviceById(deviceId) ?: return
        // The device must be known to the view model. Unknown ids return before the presenter is
        // touched.
        devSetPresenter!!.removeDevice(device)
    }

    /**
     * 修改设备昵称
     */
    @ReactMethod
    fun editDeviceName(actionParam: ReadableMap) {
        TLog.d(TAG, "editDeviceName")
        val deviceId = actionParam.getString(
            DEVICE_ID
        )
        // A null or unknown deviceId ends the call. Otherwise the rename dialog is shown by
        // DeviceRnActivityActionManager, and the result comes back through iDevChanged.
        val device = deviceViewModel.findDeviceById(deviceId)
        if (device == null) {
            return
        }
        DeviceRnActivityActionManager.onShowModifyDevNameDialog(device)
    }

    @ReactMethod
    fun jumpToDeviceControl(deviceId: String) {
        TLog.i(TAG, "jumpToDeviceControl, deviceId = $deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            TLog.i(TAG, "jumpToDeviceControl, deviceId is empty")
            return
        }
        // 关闭当前
        currentActivity?.finish()
        // The lookup and launch run 200 ms after the current activity is finished. currentActivity
        // is read again at that point, not captured before finishing.
        mHandler.postDelayed({
            val device = deviceViewModel.findDeviceById(
                deviceId
            ) ?: return@postDelayed
            RnPathUtils.go2H5AndRnActivity(
                device.deviceId, currentActivity
            )
        }, 200)
    }

    /**
     * 安全验证页，仅在后台读取 deviceId
     */
    @ReactMethod
    fun jumpToSafeSettingPage(actionParam: ReadableMap) {
        TLog.i(TAG, "jumpToSafeSettingPage")
        if (currentActivity == null) {
            return
        }
        BackgroundExecutor.execute { actionParam.getString(DEVICE_ID) }
    }

    /**
     * 打开设备分享页
     */
    @ReactMethod
    fun openDeviceSharePage(actionParam: ReadableMap) {
        TLog.i(TAG, "跳转设备分享页:$actionParam")
        // deviceId is only validated when present as a string, where an empty value aborts with a
        // toast. The route itself always carries every device of this page, not the passed id.
        if (actionParam.hasKey("deviceId")) {
            if (actionParam.getType("deviceId") == ReadableType.String) {
                val deviceId = actionParam.getString("deviceId")
                if (TextUtils.isEmpty(deviceId)) {
                    showToast(R.string.bmreact_dev_operation_error)
                    return
                }
            }
        }
        val deviceIds: MutableList<String?> = ArrayList<String?>()
        for (device in devices) {
            deviceIds.add(device.deviceId)
        }
        RouteNavigator.build("/profile/share")
            .putStringArrayList("DEVICE_IDS", java.util.ArrayList<String?>(deviceIds))
            .navigate()
    }

    /**
     * 打开设备设置页
     */
    @ReactMethod
    fun openDeviceInfoPage(actionParam: ReadableMap) {
        TLog.i(TAG, "打开设备设置页:$actionParam")
        var deviceId = ""
        // A missing or non-string deviceId sends DEV_ID as "", while an explicitly empty string
        // aborts with a toast.
        if (actionParam.hasKey("deviceId") && actionParam.getType("deviceId") == ReadableType.String) {
            deviceId = actionParam.getString("deviceId") ?: ""
            if (TextUtils.isEmpty(deviceId)) {
                showToast(myContext.getString(R.string.bmreact_dev_operation_error))
                return
            }
        }
        // Both visibility flags default to false unless supplied as booleans.
        var isHideDel = false
        if (actionParam.hasKey("isHideDel") && actionParam.getType("isHideDel") == ReadableType.Boolean) {
            isHideDel = actionParam.getBoolean("isHideDel")
        }
        var isHideFirmwareVersion = false
        if (actionParam.hasKey("isHideFirmwareVersion") && actionParam.getType("isHideFirmwareVersion") == ReadableType.Boolean) {
            isHideFirmwareVersion = actionParam.getBoolean("isHideFirmwareVersion")
        }
        RouteNavigator.build("/iot/settalk")
            .putString("DEV_ID", deviceId)
            .putBoolean("isHideDel", isHideDel)
            .putBoolean(
                "isHideFirmwareVersion",
                isHideFirmwareVersion
            ).navigate()
    }

    /**
     * 自定义jump跳转
     * path、params
     */
    @ReactMethod
    fun openNativePage(paramMap: ReadableMap) {
        TLog.d(TAG, "openNativePage path : $paramMap")
        var path: String? = null
        var routeBuilder: RouteBuilder? = null
        // A missing or null path means no route, and the call returns without navigating.
        if (paramMap.hasKey("path")) { //获得页面
            path = paramMap.getString("path")
            TLog.d(TAG, "path ---- > $path")
            routeBuilder = RouteNavigator.build(path ?: "")
        }
        if (routeBuilder == null) {
            TLog.w(TAG, "current path is null")
            return
        }
        if (paramMap.hasKey("params")) {
            val bundle = paramMap.getMap("params")
            if (bundle != null) {
                // The same id list goes under both "deviceIds" and "DEVICE_IDS", so target pages
                // reading either key get it. Null elements become "".
                if (bundle.hasKey("deviceIds")) {
                    val deviceList = ArrayList<String?>()
                    val deviceIds = bundle.getArray("deviceIds")
                    if (deviceIds == null) {
                        TLog.w(TAG, "device array is null")
                        return
                    }
                    TLog.d(TAG, "deviceIds = $deviceIds")
                    for (i in 0 until deviceIds.size()) {
                        deviceList.add(deviceIds.getString(i) ?: "")
                    }
                    routeBuilder.putStringArrayList("deviceIds", deviceList)
                    routeBuilder.putStringArrayList("DEVICE_IDS", deviceList)
                }
                if (bundle.hasKey("groupIds")) {
                    TLog.d(TAG, "groupIds key")
                    val groupList = ArrayList<String?>()
                    val groupIds = bundle.getArray("groupIds")
                    // A null groupIds array aborts before navigation, even though deviceIds may
                    // already be set on the builder.
                    if (groupIds == null) {
                        TLog.w(TAG, "groupId array is null")
                        return
                    }
                    for (i in 0 until groupIds.size()) {
                        groupList.add(groupIds.getString(i) ?: "")
                    }
                    routeBuilder.putStringArrayList("GROUPIDS", groupList)
                }
            }
        }
        routeBuilder.navigate()
    }

    @ReactMethod
    fun shake(ms: Int) {
        TLog.d(TAG, "shake$ms")
        // The table index is ms: 0, 1 and 2 vibrate for 50, 200 and 400 ms. Any other value only
        // logs. The vibrator service is fetched once and kept.
        val duration = longArrayOf(50, 200, 400)
        if (mVibrator == null) {
            mVibrator = myContext
                .getSystemService("vibrator") as Vibrator
        }
        if (ms < 3 && ms >= 0) {
            mVibrator?.vibrate(duration[ms])
        }
    }

    /**
     * The single path for all pushes to JavaScript. Every message becomes an "onRemoteMessage"
     * event with "topic" and "msgBody" strings, and send failures are only logged.
     */
    private fun sendMessageToRN(topicValue: String?, message: String?) {
        try {
            TLog.i(TAG, "sendMessageToRN topicValue=$topicValue ; message=$message ")
            val writableMap: WritableMap = WritableNativeMap()
            writableMap.putString("topic", topicValue)
            writableMap.putString("msgBody", message)
            sendEvent("onRemoteMessage", writableMap)
        } catch (e: Exception) {
            TLog.e(TAG, "sendMessageToRN ex : $e")
        }
    }

    @ReactMethod
    open fun changeScreenOrientation(data: ReadableMap, promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            TLog.w(TAG, "activity is null")
            promise.reject(Exception("activity is null"))
            return
        }
        val isLandscape = data.getBoolean("isLandscape")
        // The window changes run on the main thread via subscribeOn. The promise resolves with
        // null after they are applied, and rejects with any thrown error.
        Completable.fromAction {
            if (isLandscape) {
                activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // 全屏
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            } else {
                activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // setFlags only changes bits inside the mask. With FLAG_FULLSCREEN as the mask,
                // this call just clears fullscreen, undoing the landscape branch.
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe({ promise.resolve(null) }, { promise.reject(it) })
    }

    @ReactMethod
    open fun download(actionParam: ReadableMap, promise: Promise) {
        // assetsType defaults to 0, which is image handling in startDownload.
        val assetsType =
            if (actionParam.hasKey("assetsType")) actionParam.getInt("assetsType") else 0
        val assetsUrl = if (actionParam.hasKey("assetsUrl")) actionParam.getString("assetsUrl") else ""
        // A missing or empty URL returns without settling the promise.
        if (assetsUrl.isNullOrEmpty()) {
            return
        }
        startDownload(assetsType, assetsUrl, promise, false)
    }

    /**
     * 下载图片
     *type=0：图片 type=1：视频 type=2：其他
     */
    private fun startDownload(type: Int, url: String, promise: Promise, isShare: Boolean) {
        // type等于0时候
        val destinationFile: String
        // The cache path is named by the MD5 of the URL, so the same URL always maps to the same
        // file. Type 0 goes under the pictures directory and every other type under movies.
        if (type == 0) {
            destinationFile = StorageUtils.getMediaFilePath(
                myContext, Environment.DIRECTORY_PICTURES, Md5Util.getStringMD5(
                    url
                )
            )
        } else {
            destinationFile = StorageUtils.getMediaFilePath(
                myContext, Environment.DIRECTORY_MOVIES, Md5Util.getStringMD5(
                    url
                )
            )
        }
        // An existing file counts as already downloaded. It is rescanned and reported as a success
        // without any network call.
        val file = File(destinationFile)
        // 图片  当前已存在直接返回  不需要重复下载
        if (file.exists()) {
            noticeAlbum(url, destinationFile)
            returnSuc(promise)
            return
        }

        // 下载 加入到相册
        val scope = CoroutineScope(Job())
        // Each call gets its own coroutine scope, backed by a fresh Job.
        val savePath = Environment.getExternalStorageDirectory().absolutePath
        val saveName = Environment.DIRECTORY_PICTURES
        DownloadApi.download(scope, savePath, saveName, url, object : DownloadCallback {
            override fun onStart() {
            }

            override fun onProgress(progress: Long, totalSize: Long) {
            }

            override fun onComplete(destinationFile: File) {
                TLog.d(TAG, "downLoad completed destinationFile : ${destinationFile.path}")
                TLog.d(TAG, "download completed----->")
                // Type 0 files and any path ending in "jpeg" are scanned into the media library.
                // Type 1 files are also scanned. Other types are not scanned. Completion
                // resolves the promise; failure and cancel reject it.
                if (type != 0 && !destinationFile.path.endsWith("jpeg")) {
                    if (type == 1) {
                        noticeAlbum(url, destinationFile.path)
                    }
                    // 其他文件不刷新媒体库
                    returnSuc(promise)
                    return
                }
                // 刷新媒体库
                noticeAlbum(url, destinationFile.path)
                returnSuc(promise)
            }

            // Failure and cancellation both reject, so the JavaScript caller sees an error in
            // either case.
            override fun onFail(errorReason: String) {
                TLog.w(TAG, "download error : $errorReason")
                promise.reject(Exception(errorReason))
            }

            override fun onCancel() {
                TLog.w(TAG, "download onCancel")
                promise.reject(Exception("download cancelled"))
            }
        })
    }

    /**
     * Success is always reported as the JSON string {"ok":"ok"}. A JSON error leaves the promise
     * unsettled.
     */
    private fun returnSuc(promise: Promise) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("ok", "ok")
            promise.resolve(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 图片下载之后  刷新媒体库
     */
    open fun noticeAlbum(url: String, destinationFile: String) {
        // 通知相册
        val file = File(destinationFile)
        // The file URI is broadcast with the media-scanner action so the gallery can index it.
        // This is open so subclasses can replace the notification step.
        val uri = Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        myContext.sendBroadcast(intent)
    }

    // rn报数接口
    @ReactMethod
    fun reportBiData(actionType: String?, actionParam: ReadableMap?) {
    }

    /**
     * 开始loading动画
     */
    @ReactMethod
    open fun startLoadingAnimation(data: ReadableMap) {
        // text defaults to "" and timeout to 5 when the keys are missing or have another type. The
        // timeout is passed on as a string.
        var text = ""
        if (data.hasKey("text") && data.getType("text") == ReadableType.String) {
            text = data.getString("text") ?: ""
        }
        var timeout: Int = 5
        if (data.hasKey("timeout") && data.getType("timeout") == ReadableType.Number) {
            timeout = data.getInt("timeout")
        }
        TLog.d(TAG, "show dialog text=$text,duration=$timeout")
        DeviceRnActivityActionManager.onLoadingDialog(true, text, "" + timeout)
    }

    /**
     * 停止loading动画
     */
    @ReactMethod
    open fun stopLoadingAnimation() {
        DeviceRnActivityActionManager.onLoadingDialog(false)
    }

    @ReactMethod
    fun upgradeApp() {
        TLog.d(TAG, "升级App")
        if (ActivityUtils.getTopActivity() == null) {
            TLog.w(TAG, "activity is null")
            return
        }
        mHandler.postDelayed({ }, 1200)
    }

    /**
     * Posted to the main looper so all four registrations happen on the UI thread. It must run
     * before MQTT messages, connection changes or nickname edits reach JavaScript. onDestroy
     * removes the same four.
     */
    fun setOnRnEventListener() {
        mHandler.post(Runnable {
            RnLifecycleDispatcher.getInstance().addListener(this@IDevControlModule)
            IotMqttManager.addConnectCallback(mqttConnectStatus)
            CommonLifecycleHelper.registerRnMqttMsg(BaseApplication.getInstance(), rnMqttMsg)
            CommonLifecycleHelper.registerDevChanged(BaseApplication.getInstance(), iDevChanged)
        })
    }

    fun onDevNickChange(deviceId: String, nickName: String) {
        TLog.d(TAG, "onDevNickChange deviceId = $deviceId, nickName = $nickName")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("deviceName", nickName)
            // The new name is pushed to JavaScript for any device id, even one not on this page.
            // Only the in-memory update below is limited to this page's devices.
            sendMessageToRN("stateInfoChange", jsonObject.toString())
            // 数据同步到内存里面
            val device = devices.find { it.deviceId == deviceId } ?: return
            device.nickName = nickName
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun updateDeviceData(device: Device) {
        // Copies into the existing entry instead of replacing it, so other holders of the devices
        // list see the new values. A device not on this page is ignored.
        val target = devices.find { device.deviceId == it.deviceId } ?: return
        target.copyFormOther(device)
    }

    @ReactMethod
    open fun openNativeDialog(data: ReadableMap, promise: Promise) {
        TLog.d(TAG, "openNativeDialog")
        // Nothing is shown, and the promise stays unsettled, when there is no top activity or when
        // it is finishing or destroyed.
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (activity == null) {
            return
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return
        }
        // The dialog is built and shown on the activity's UI thread, because this React method may
        // run on another thread.
        activity.runOnUiThread(Runnable {
            val commonDialogData = CommonDialogDataDefault()
            if (data.hasKey("title")) {
                commonDialogData.setTitle(data.getString("title"))
            }
            if (data.hasKey("content")) {
                commonDialogData.setContent(data.getString("content"))
            }
            // Click listeners are attached only when a buttons array is present. Without one, the
            // promise is never resolved by the dialog.
            if (data.hasKey("buttons") && data.getType("buttons") == ReadableType.Array) {
                val buttonsArray = data.getArray("buttons")
                if (buttonsArray != null) {
                    for (i in 0 until buttonsArray.size()) {
                        val map = buttonsArray.getMap(i)
                        if (map != null) {
                            val buttonCode = map.getString("code")
                            val buttonName = map.getString("name")
                            // Buttons are matched by code: "confirm" fills the second button and
                            // "cancel" the first. Other codes and missing names are ignored.
                            if ("confirm" == buttonCode) {
                                commonDialogData.setBtnText2(buttonName)

                            } else if ("cancel" == buttonCode) {
                                commonDialogData.setBtnText1(buttonName)
                            }
                        }
                    }
                }
                // Each button resolves the same promise with its code, so JavaScript learns which
                // button was pressed.
                commonDialogData.setBtnClickListener2 { _, _ -> promise.resolve("confirm") }
                commonDialogData.setBtnClickListener1 { _, _ -> promise.resolve("cancel") }
            }

            TclDialog.newCommonBuilder()
                .setContext(activity)
                .setContentType(5)
                .setBtnType(2)
                .setDataTogether(commonDialogData)
                .show()
        })
    }
}
