/*
 * Decides whether opening a device goes straight to its H5/RN page or first through a firmware
 * upgrade prompt. checkDeviceOta loads app info on the IO dispatcher and, if there is a new
 * version, shows a loading dialog and asks DeviceOtaViewModel for combined OTA data. The LiveData
 * observer registered in onCreate receives that result and branches on upgradeType into force or
 * optional handling. Each outcome goes to the external listener if one was given, otherwise to
 * this object's own OnOtaCallback methods. deviceUpgradeVM is null until onCreate runs, so a
 * request made earlier is skipped by the safe call.
 */
package com.ralsadex.bmdevice.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.ota.OtaStatusResolver
import com.ZalleNia.R
import com.comm.utils.TimeUtils
import com.velraria.viewmodel.AppInfoViewModel
import com.velraria.viewmodel.DeviceViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmdevice.model.bean.DeviceOtaResultWrapper
import com.ralsadex.bmdevice.viewmodel.DeviceOtaViewModel
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.DeviceOtaCombineInfo
import com.ralsadex.bmota.model.bean.OtaUpgradeInfo
import com.ralsadex.bmreact.utils.RnPathUtils
import com.ralsadex.liblog.TLog
import com.ralsadex.libmmkv.MmkvCache
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import route.nav.RouteNavigator

class DeviceOtaHelper
internal constructor(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: OnOtaCallback?
) : DefaultLifecycleObserver, OnOtaCallback {

    // Both view models come from the application-wide provider and outlive this helper, while
    // deviceUpgradeVM is scoped to the owner passed to onCreate.
    private val deviceViewModel: DeviceViewModel =
        BaseApplication.getInstance().appViewModelProvider[DeviceViewModel::class.java]
    private val appInfoViewModel: AppInfoViewModel =
        BaseApplication.getInstance().appViewModelProvider[AppInfoViewModel::class.java]
    private var deviceUpgradeVM: DeviceOtaViewModel? = null

    // Shows the in-progress blocker when an upgrade is already running; otherwise it shows the
    // force dialog, so the deviceOtaIng value passed on there is always false.
    private fun dealForceUpgrade(
        otaUpgradeInfo: OtaUpgradeInfo,
        device: Device,
        info: AppInfo?,
        deviceMultiOtaInfo: DeviceMultiOtaInfo?
) {
        TLog.d(TAG, "deal force ota")
        val deviceOtaIng: Boolean = isDeviceOtaIng(device, deviceMultiOtaInfo)
        if (deviceOtaIng) {
            //设备正在升级
            dealOtaIng(device)
        } else {
            TLog.d(TAG, device.deviceId + " is master device,show force dialog")
            // The listener methods return Unit, which is non-null, so the elvis fallback runs only
            // when listener is null; the same pattern is used throughout.
            listener?.forceUpgrade(deviceOtaIng, device, otaUpgradeInfo, info) ?: forceUpgrade(deviceOtaIng, device, otaUpgradeInfo, info)
        }
    }

    private fun dealOptionalUpgrade(
        otaUpgradeInfo: OtaUpgradeInfo,
        device: Device,
        info: AppInfo?,
        deviceMultiOtaInfo: DeviceMultiOtaInfo?
) {
        TLog.d(TAG, "deal optional ota : " + device.deviceId)
        val deviceOtaIng = isDeviceOtaIng(device, deviceMultiOtaInfo)
        if (deviceOtaIng) {
            dealOtaIng(device)
        } else {
            delOptionalDialog(otaUpgradeInfo, device, info)
        }
    }

    private fun dealOtaIng(device: Device) {
        TLog.d(TAG, device.deviceId + " is ota, return")
        listener?.forbidOperateMaster(device.deviceId) ?: forbidOperateMaster(device.deviceId)
    }

    // Has three outcomes: if already prompted within the reminder period, it opens the device page
    // with needOTA; if the device is online, it records today and offers the optional dialog; if
    // offline, it opens the plain device page. A null notifyType makes isShowOtaDialog false, so
    // it takes the first branch.
    private fun delOptionalDialog(otaUpgradeInfo: OtaUpgradeInfo, device: Device, info: AppInfo?) {
        if (!isShowOtaDialog(device, otaUpgradeInfo.notifyType)) {
            //提醒周期内已显示过，直接进入详情页面
            TLog.d(TAG, device.deviceId + " has show optional dialog, not show again")
            listener?.notUpgradeWithNweVersion(device, info) ?: notUpgradeWithNweVersion(device, info)
        } else {
            if (device.isDeviceOnline) {
                //设备在线，弹框询问是否要升级
                TLog.d(TAG, device.deviceId + " not show optional dialog, show")
                saveOtaShowDay(device)
                listener?.optionalUpgrade(false, device, otaUpgradeInfo, info) ?: optionalUpgrade(false, device, otaUpgradeInfo, info)
            } else {
                TLog.d(TAG, device.deviceId + "  is offline, not show dialog")
                listener?.notUpgrade(device, info) ?: notUpgrade(device, info)

            }
        }
    }

    //获取弹框显示日期存储的key
    private fun getOtaShowDayKey(device: Device): String {
        // The new firmware version is part of the key, so a newer release starts a fresh reminder
        // period; for example, deviceId "d1" with version "2.0" gives "d1_2.0_ota_day".
        return device.deviceId + "_" + device.newFirmwareVersionAvailable + "_ota_day"
    }


    // Returns false for a null device or an empty available version; "1.2" against "1.1" is true,
    // and equal strings are false.
    private fun hasNewVersion(device: Device?): Boolean {
        return device != null && !TextUtils.isEmpty(device.newFirmwareVersionAvailable)
                && !TextUtils.equals(device.newFirmwareVersionAvailable, device.firmwareVersion)
    }

    // Without multi-OTA info, a non-empty otaFirmwareVersion counts as upgrading; with it, only
    // resolver status 4 counts.
    private fun isDeviceOtaIng(device: Device, deviceMultiOtaInfo: DeviceMultiOtaInfo?): Boolean {
        return if (deviceMultiOtaInfo == null) {
            !TextUtils.isEmpty(device.otaFirmwareVersion)
        } else OtaStatusResolver.getUpgradeStatus(deviceMultiOtaInfo) == 4
    }

    //是否需要显示弹框
    private fun isShowOtaDialog(device: Device, notifyType: String?): Boolean {
        // Unless notifyType is null, a device never prompted before always gets the dialog.
        if (notifyType == null) return false
        val deviceOtaShowCache = MmkvCache.getMmkv("ota_optional_dialog_time")
        val showTime = deviceOtaShowCache.getString(getOtaShowDayKey(device))
        if (TextUtils.isEmpty(showTime)) return true
        var i: Long = -1
        // If the date cannot be formatted, the dialog is suppressed.
        val today: String = TimeUtils.format(System.currentTimeMillis(), "yyyy-MM-dd") ?: return false
        // Both dates are padded to midnight, so diff compares whole calendar dates, not the time
        // of day.
        val diff = TimeUtils.diff("$today 00:00:00", "$showTime 00:00:00")
        when (notifyType) {
            "day" -> i = 1
            "week" -> i = 7
            "month" -> i = 30
        }
        // An unknown notifyType leaves i at -1 and so returns false; with "week", diff 3 gives 3
        // >= 7 false, and diff 7 gives true.
        return i >= 0 && diff >= i
    }

    private fun jumpOtaPage(deviceId: String) {
        RouteNavigator.build("/iot/ota_info").withString("deviceId", deviceId).navigation(context)
    }

    //存储当前日期到MMKV
    private fun saveOtaShowDay(device: Device) {
        // Only the date is stored, matching the midnight-padded comparison in isShowOtaDialog.
        val format = TimeUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")
        val deviceOtaShowCache = MmkvCache.getMmkv("ota_optional_dialog_time")
        deviceOtaShowCache.setString(getOtaShowDayKey(device), format)
    }

    // The content puts the version and the release note on separate lines. Button 1 reads "quit"
    // for force and "cancel" for optional, but only the optional case opens the device page with
    // needOTA. Button 2 always opens the OTA info page.
    private fun showUpdateDialog(
        updating: Boolean, device: Device, info: AppInfo?,
        otaUpgradeInfo: OtaUpgradeInfo, isForce: Boolean
    ) {
        TclDialog.newCommonBuilder().setContext(context).setName("showUpdateDialog")
            .setContentType(5).setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault().setTitle(R.string.txt_upgrade_notice)
                    .setContent(context.getString(R.string.txt_upgrade_notice_version, """${otaUpgradeInfo.version}
${otaUpgradeInfo.releaseNote}"""))
                    .setBtnText1(if (isForce) R.string.txt_quit else R.string.txt_cancel)
                    .setBtnText2(R.string.txt_upgrade)
                    .setBtnClickListener1 { view, content ->
                        if (!isForce) {
                            val bundle = Bundle()
                            bundle.putBoolean("needOTA", true)
                            RnPathUtils.go2H5AndRnActivity(device, bundle, context)
                        }
                    }
                    .setBtnClickListener2 { v, content -> jumpOtaPage(device.deviceId) }
            ).show()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The owner is cast to ViewModelStoreOwner, so a lifecycle owner that is not one throws
        // ClassCastException here.
        deviceUpgradeVM = ViewModelProvider(owner as ViewModelStoreOwner)[DeviceOtaViewModel::class.java]
        deviceUpgradeVM?.deviceOtaCombineInfoMutableLiveData?.observe(owner) { deviceOtaResultWrapper: DeviceOtaResultWrapper? ->
            deviceOtaResultWrapper?.let {
                // On failure, it dismisses the loading dialog and opens the device page without
                // the upgrade flag.
                if (!deviceOtaResultWrapper.isSuccess) {
                    TLog.d(TAG, "error  = " + deviceOtaResultWrapper.exception)
                    if (listener != null) {
                        listener.dismissOtaLoadingDialog()
                        listener.notUpgrade(deviceOtaResultWrapper.device, deviceOtaResultWrapper.appInfo)
                    } else {
                        dismissOtaLoadingDialog()
                        notUpgrade(deviceOtaResultWrapper.device, deviceOtaResultWrapper.appInfo)
                    }
                    return@observe
                }
                // On success, otaCombineInfo is asserted non-null; the !! throws if it is missing.
                val info: DeviceOtaCombineInfo = deviceOtaResultWrapper.otaCombineInfo!!
                val otaUpgradeInfo = deviceOtaResultWrapper.otaCombineInfo.otaUpgradeInfo
                val device = deviceOtaResultWrapper.device
                val appInfo = deviceOtaResultWrapper.appInfo

                //无升级
                if (otaUpgradeInfo == null) {
                    // No upgrade info means the device page opens normally, as when there is no
                    // new version.
                    listener?.notUpgrade(device, appInfo) ?: notUpgrade(device, appInfo)
                    return@observe
                }

                //有升级
                val deviceMultiOtaInfo: DeviceMultiOtaInfo? = info.deviceMultiOtaInfo
                val upgradeType: String? = otaUpgradeInfo.upgradeType

                // upgradeType is compared with the companion constants; any other value, including
                // null, takes no action.
                when (upgradeType) {
                    TYPE_OPTIONAL -> {
                        // Both paths accept null multi-OTA info and fall back to
                        // otaFirmwareVersion.
                        dealOptionalUpgrade(otaUpgradeInfo, device, appInfo, deviceMultiOtaInfo)
                    }
                    TYPE_FORCE -> {
                        dealForceUpgrade(otaUpgradeInfo, device, appInfo, deviceMultiOtaInfo)
                    }
                    else -> {} //无升级
                }
            }
        }
    }

    // These lifecycle overrides only call the default DefaultLifecycleObserver methods, which do
    // nothing.
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**直接检查OTA  deviceId */
    fun checkDeviceOta(deviceId: String) {
        TLog.i(TAG, "checkDeviceOta deviceId=$deviceId")
        // An unknown id returns without calling any callback, so nothing is shown or opened.
        val device = deviceViewModel.findDeviceById(deviceId) ?: return
        checkDeviceOta(device)
    }

    override fun showOtaLoadingDialog() {
        TclDialog.showLoading(context)
    }

    override fun dismissOtaLoadingDialog() {
        TclDialog.dismissLoading()
    }

    // A single-button notice showing the given text; the loading dialog is closed first.
    override fun forbidOperate(content: String?) {
        TLog.i(TAG, "forbidOperate content=$content")
        dismissOtaLoadingDialog()
        TclDialog.newCommonBuilder().setContext(context).setContentType(0)
            .setBtnType(0).setDataTogether(
                CommonDialogDataDefault().setContent(content)
                    .setBtnText1(R.string.txt_know)
            ).show()

    }

    // Button 1 opens the OTA progress page; button 2 ("exit") has no click handler set here.
    override fun forbidOperateMaster(deviceId: String) {
        TLog.i(TAG, "forbidOperateMaster deviceId=$deviceId")
        dismissOtaLoadingDialog()
        TclDialog.newCommonBuilder().setContext(context).setContentType(0)
            .setBtnType(2).setDataTogether(
                CommonDialogDataDefault().setContent(R.string.txt_ota_ing_forbid_operation_2)
                    .setBtnText1(R.string.txt_ota_see_progress)
                    .setBtnText2(R.string.txt_exit)
                    .setBtnClickListener1 { v, content -> jumpOtaPage(deviceId) }
            ).show()
    }

    override fun forceUpgrade(
        isUpdating: Boolean, device: Device, otaUpgradeInfo: OtaUpgradeInfo, info: AppInfo?) {
        TLog.i(TAG, "forceUpgrade device=$device  ; otaUpgradeInfo=$otaUpgradeInfo")
        dismissOtaLoadingDialog()
        showUpdateDialog(isUpdating, device, info, otaUpgradeInfo, true)
    }


    override fun optionalUpgrade(
        isUpdating: Boolean, device: Device,
        otaUpgradeInfo: OtaUpgradeInfo, info: AppInfo?) {
        TLog.i(TAG, "optionalUpgrade device=$device  ; otaUpgradeInfo=$otaUpgradeInfo")
        dismissOtaLoadingDialog()
        showUpdateDialog(isUpdating, device, info, otaUpgradeInfo, false)
    }

    // info is not used; the device page opens with a null bundle.
    override fun notUpgrade(device: Device, info: AppInfo?) {
        dismissOtaLoadingDialog()
        RnPathUtils.go2H5AndRnActivity(device, null, context)
    }

    // Same as notUpgrade, but the bundle carries needOTA = true for the device page.
    override fun notUpgradeWithNweVersion(device: Device, info: AppInfo?) {
        dismissOtaLoadingDialog()
        val bundle = Bundle()
        bundle.putBoolean("needOTA", true)
        RnPathUtils.go2H5AndRnActivity(device, bundle, context)
    }


    fun checkDeviceOta(device: Device) {
        TLog.i(TAG, "checkDeviceOta device=$device")
        // Main.immediate runs the coroutine at once when already on the main thread. The coroutine
        // is tied to lifecycleOwner, so it is cancelled when that owner is destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Only the app info lookup runs on IO; the callbacks and dialogs after it run back on
            // the main thread.
            val info = withContext(Dispatchers.IO) {
                appInfoViewModel.getSingleAppInfo(device.deviceId, device.productKey)
            }

            //没新版本
            if (!hasNewVersion(device)) {
                TLog.d(TAG, device.deviceId + " don`t have new version")
                // Skips the OTA request completely when there is no new firmware version.
                listener?.notUpgrade(device, info) ?: notUpgrade(device, info)
                return@launch
            }
            listener?.showOtaLoadingDialog() ?: showOtaLoadingDialog()
            // The result comes back asynchronously through the observer set up in onCreate, which
            // is what dismisses the loading dialog.
            deviceUpgradeVM?.getCombineOtaData(device, info)
        }
    }


    // The TYPE_ values are the upgradeType strings that the onCreate observer checks.
    companion object {
        private const val TAG = "DeviceOtaHelper"

        //optional-可选升级，force-强制升级
        private const val TYPE_OPTIONAL = "optional"
        private const val TYPE_FORCE = "force" //升级策略，
    }

}
