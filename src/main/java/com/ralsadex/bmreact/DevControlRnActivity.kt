/*
 * Opens a React Native page for controlling one or more devices. onCreate first reads the intent
 * into devices, appInfo and initProperty, and then the base activity's overridden hooks use those
 * fields. handleIntent derives the module name and bundle path from appInfo, addReactPackage hands
 * devices and the property bundle to native packages, and getParamBundle returns initProperty.
 * Once handleIntent succeeds, the activity registers with DeviceRnActivityActionManager, whose
 * callbacks here show or dismiss loading dialogs and open the rename dialog. Rename results come
 * back through DevControlViewModel's LiveData.
 */
package com.ralsadex.bmreact

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.Keep
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.velraria.viewmodel.AppProjectViewModel
import com.velraria.viewmodel.DeviceViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.device.DeviceRnActivityActionManager
import com.ralsadex.bmreact.device.rnpackage.apng.APngPackage
import com.ralsadex.bmreact.device.rnpackage.circlepicker.CirclePickerPackage
import com.ralsadex.bmreact.device.rnpackage.colorpicker.ColorPickerPackage
import com.ralsadex.bmreact.device.rnpackage.devcontrolpackage.IDevControlPackage
import com.ralsadex.bmreact.device.rnpackage.refresh.smartrefreshlayout.SmartRefreshLayoutPackage
import com.ralsadex.bmreact.device.rnpackage.sound.RNSoundPackage
import com.ralsadex.bmreact.interfaces.DeviceRnActionListener
import com.ralsadex.bmreact.utils.RnPathUtils
import com.ralsadex.bmreact.utils.RnToolUtils
import com.ralsadex.bmreact.viewmodel.DevControlViewModel
import com.ralsadex.bmreact.widget.WidgetPackage
import com.ralsadex.liblog.TLog
import com.ralsadex.libreact.base.BaseRnActivity
import com.syroza.mibemex.bean.CommonEditDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import callback.FinishRnCallback
import app.account.AccountHelper
import app.common.CommonLifecycleHelper
import app.common.RnPageGuard
import com.ralsadex.libregion.utils.HostConstant
import dallatec.utils.ValidUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * desc   : 设备控制页面RN拉起Activity
 */
@Route(path = "/bmreact/detail")
class DevControlRnActivity : BaseRnActivity(), DeviceRnActionListener {

    companion object {
        private const val TAG = "DevControlRnActivity"
    }

    /**
     * Its modifyDevNameResult is observed in initViewModel and fed by the rename dialog's save
     * button.
     */
    private val devControlViewModel: DevControlViewModel by viewModels()

    private var moduleName = ""
    protected var appInfo: AppInfo? = null

    /**
     * Filled in intentParams from either device ids or parcelled devices, and passed to
     * IDevControlPackage in addReactPackage.
     */
    @Keep
    var devices: List<Device>? = null
        protected set
    private var bundlePath = ""
    private val isFirstCheckOffline = true

    /**
     * Never left null after intentParams gets past its early returns, because an empty Bundle
     * replaces a missing extra.
     */
    protected var initProperty: Bundle? = null

    private val deviceViewModel = BaseApplication.getInstance().appViewModelProvider.get(
        DeviceViewModel::class.java
    )

    private val appProjectViewModel = BaseApplication.getInstance().appViewModelProvider.get(
        AppProjectViewModel::class.java
    )

    /**
     * Registered with CommonLifecycleHelper in onCreate and unregistered in onDestroy, so it can
     * finish this activity only while the activity is alive.
     */
    private val finishRn = object : FinishRnCallback {
        override fun onFinish() {
            this@DevControlRnActivity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the fields it fills are set before the base class's
        // onCreate runs.
        intentParams()
        super.onCreate(savedInstanceState)
        initViewModel()
        CommonLifecycleHelper.registerFinishRn(this, finishRn)
    }

    private fun initViewModel() {
        devControlViewModel.modifyDevNameResult.observe(this@DevControlRnActivity) {
            if (it?.isSuccess == true) {
                // A successful result holds a Pair whose two parts are both cast to String and
                // passed on as the nickname change.
                val nickNamePair = it.getOrNull() as Pair<*, *>
                showToast(R.string.bmreact_dev_change_nick_ok)
                CommonLifecycleHelper.notifyDeviceNickNameChange(
                    nickNamePair.first as String,
                    nickNamePair.second as String
                )
                // Sent only after a successful rename, right after the nickname-change notice.
                CommonLifecycleHelper.notifyDeviceFragmentDestroyed()
            }
            // On failure, the exception's message is shown if it is valid data; otherwise the
            // generic failure string is shown.
            it?.exceptionOrNull()?.let { e ->
                showToast(if (ValidUtils.isValidData(e.message)) e.message!! else getString(R.string.bmreact_dev_change_nick_fail))
            }
        }
    }

    private fun intentParams() {
        TLog.d(TAG, "=================== enter react native page")
        // If a React Native page is already running, none of the fields below are filled.
        if (RnPageGuard.isRnRunning()) {
            return
        }

        if (intent == null) {
            TLog.w(TAG, "get intent is null")
            return
        }

        // 设备
        if (intent.hasExtra("DEVICE_IDS")) {
            // DEVICE_IDS wins over DEVICES when both extras are present. Ids with no matching
            // device are skipped, and a null or empty id list leaves devices null.
            val deviceIds: ArrayList<String>? =
                intent.getStringArrayListExtra("DEVICE_IDS")
            TLog.d(TAG, "loading devices from database by deviceIds: $deviceIds")

            deviceIds?.let {
                if (it.isNotEmpty()) {
                    var tempDevices = ArrayList<Device>()
                    deviceIds.forEach { id ->
                        deviceViewModel.findDeviceById(id)?.let {
                            tempDevices.add(it)
                        }
                    }
                    devices = tempDevices
                }
            }
        } else if (intent.hasExtra("DEVICES")) {
            // 设备信息对象
            devices =
                intent.getParcelableArrayListExtra("DEVICES")
        }
        TLog.i(TAG, "devices : $devices")

        // APP信息
        if (intent.hasExtra("key_appinfo")
            && appInfo == null
        ) {
            appInfo = intent.getParcelableExtra("key_appinfo")
        }
        TLog.i(TAG, "appInfo : $appInfo")

        // RN透传参数
        if (intent.hasExtra("key_init_property")) {
            initProperty = intent.getBundleExtra("key_init_property")
        }
        // Turns a missing key_init_property extra into an empty bundle, so the puts below always
        // have a target.
        if (initProperty == null) {
            initProperty = Bundle()
        }
        // RN 域名
        TLog.d(TAG, "hostType = ${HostConstant.getHostType()}")
        if (HostConstant.isLogEnabled()) {
            TLog.d(TAG, "current is debug mode")
            initProperty?.let {
                it.putString("debugMode", "1")
            }
        }

        // 设备模块信息
        val modelsJson = JSONArray()
        // Each device becomes one object, for example {"deviceId":…,"hubId":"","category":…} for a
        // device with no parent. With no devices, deviceModels is "[]".
        devices?.forEach {
            val item = JSONObject()
            item.put("deviceId", it.deviceId)
            item.put("hubId", it.parentDeviceId ?: "")
            item.put("category", it.category)
            modelsJson.put(item)
        }

        // Read as a Boolean before the same key is overwritten with a string below, so this read
        // must stay ahead of that put. A missing key reads as false.
        val needOTA =
            initProperty?.getBoolean("needOTA")
        TLog.i(TAG, "KEY_GETSTATE_DEVICE_MODELS=$modelsJson")

        initProperty?.putString("deviceModels",modelsJson.toString())

        // 当前家庭id
        val projectId = appProjectViewModel.selectedProjectLiveData.value?.id?:""
        // Empty when no project is selected.
        initProperty?.putString("projectId",projectId)

        // Replaces the Boolean needOTA with "1" when it was true and with "0" otherwise, including
        // when the key was missing.
        initProperty?.putString(
            "needOTA",
            if (needOTA == true) "1" else "0"
        )
        TLog.d(TAG, "initProperty : $initProperty")

        //无网络自定义逻辑
        if(!RnToolUtils.isNetworkAvailable(this)){
            // Only shows a toast; the page still goes on loading without a network.
            showToast(getString(R.string.bmreact_no_net))
        }
    }

    override fun addReactPackage() {
        // Takes paramBundle, which is initProperty, so it carries the debugMode, deviceModels,
        // projectId and needOTA strings set in intentParams.
        val iDevControlPackage = IDevControlPackage(devices, paramBundle)
        mListReactPackage.add(iDevControlPackage)
        mListReactPackage.add(WidgetPackage())
        mListReactPackage.add(ColorPickerPackage())
        mListReactPackage.add(CirclePickerPackage())
        mListReactPackage.add(RNSoundPackage())
        mListReactPackage.add(APngPackage())
        mListReactPackage.add(SmartRefreshLayoutPackage())

        showLoadingDialog(getString(R.string.react_str_loading), 2)
    }

    @Keep
    override fun getBundlePath(): String = bundlePath + "main.jsbundle"

    override fun getModuleName(): String = moduleName

    override fun getParamBundle(): Bundle = initProperty!!

    override fun handleIntent(): Boolean {
        // Returning false here leaves moduleName and bundlePath empty and skips the listener
        // registration.
        if (appInfo == null) {
            TLog.w(TAG, "device or appInfo is null , finish")
            return false
        }

        moduleName = appInfo?.packageName ?: ""
        // The package name and version are joined with no separator to form the download folder
        // key.
        bundlePath = RnPathUtils.getDownloadPath(
            this,
            appInfo?.packageName + appInfo?.letAppVersion
        )

        appInfo?.subApps
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                // A valid subPackageName on the first sub app replaces both the module name and
                // the bundle path, and its subVersion is used as the version. Other sub apps are
                // ignored.
                if (ValidUtils.isValidData(get(0).subPackageName)) {
                    moduleName = get(0).subPackageName
                    bundlePath = RnPathUtils.getDownloadPath(
                        this@DevControlRnActivity, moduleName + get(0).subVersion
                    )
                    TLog.d(TAG, "hasSubApp----->$moduleName")
                }
            }

        // Keeps the third dot-separated segment, so "com.ralsadex.light" gives "light". A name with
        // fewer than three segments stays whole.
        val split: List<String> = moduleName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        if (split.size > 2) {
            moduleName = split[2]
        }

        // Paired with unRegisterListener in onDestroy, which runs only once initComplete is set.
        DeviceRnActivityActionManager.registerListener(this)
        return true
    }

    override fun onDestroy() {
        TLog.d(TAG, "=================== exit react native page")
        super.onDestroy()
        CommonLifecycleHelper.unregisterFinishRn(finishRn)
        // The notice is sent only when the activity is really finishing, not when it is destroyed
        // for recreation.
        if(isFinishing){
            CommonLifecycleHelper.notifyDeviceFragmentDestroyed()
        }
        // Returns early before unregistering whenever initComplete is not set.
        if (!initComplete) {
            return
        }
        DeviceRnActivityActionManager.unRegisterListener(this)
    }


    override fun onLoadingDialog(showOrDismiss: Boolean, vararg args: String) {
        if (showOrDismiss) {
            // Showing needs at least two args: a message and a second value parsed with toInt,
            // which throws NumberFormatException if it is not numeric. With fewer args, nothing
            // happens.
            if (args.size >= 2) {
                showLoadingDialog(args[0], args[1].toInt())
            }
        } else {
            // Dismissal is a message posted to mDialogHandler; nothing happens when the handler is
            // null.
            mDialogHandler?.obtainMessage(2)?.sendToTarget()
        }
    }

    override fun onShowModifyDevNameDialog(device: Device) {
        // The edit box starts with the current name and accepts at most 15 characters. Save calls
        // modifyDevName with the entered text and the device id, and the result reaches the
        // observer in initViewModel.
        TclDialog.newCommonEditBuilder()
            .setContext(this)
            .setDataTogether(CommonEditDialogDataDefault()
                .setTitle(getString(R.string.iot_device_name_value))
                .setBtnText1(getString(R.string.comm_cancel))
                .setBtnText2(getString(R.string.comm_save))
                .setInputLengthLimit(15)
                .setInputHint(getString(R.string.iot_input_device_name_hint))
                .setEditContent(device.deviceName)
                .setBtnClickListener2 { _, content ->
                    devControlViewModel.modifyDevName(content!!, device.deviceId)
                })
            .show()
    }

    override fun openDeveloperMode(): Boolean{
        return AccountHelper.isDeveloperModeOpen()
    }
    /**
     * Only logs the success flag; reason is not used.
     */
    override fun rnLoadResultReport(isSuccess: Boolean, reason: String) {
        TLog.i(TAG, "rnLoadResultReport:$isSuccess")
    }

}
