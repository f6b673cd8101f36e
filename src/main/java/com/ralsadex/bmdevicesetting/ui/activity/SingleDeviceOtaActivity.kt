/*
 * Runs a firmware update check for one device and shows the outcome. loadData shows a looping
 * querying animation and asks the view model for OTA info. The observer in initViewModel then
 * sends the result, by upgrade status, to a no-update screen, an update-available screen or a
 * delayed jump to the upgrade page. Those screens set mState and mOtaInfo, which the bottom button
 * reads to either start the upgrade or return to the device page. Versions and product keys come
 * from the OTA info first and fall back to the view model's current device, giving empty strings
 * while that device is null.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.ZalleNia.R.string
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.comm.utils.BackgroundExecutor
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.raltavel.utils.NetworkUtils
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.databinding.DevicesettingActivitySingleDeviceOtaBinding
import com.ralsadex.bmdevicesetting.viewmodel.SingleDeviceOtaViewModel
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import app.common.CommonLifecycleHelper
import app.ota.OtaInfoReader
import app.ota.OtaStatusResolver
import dallatec.utils.PxConvert
import route.nav.RouteNavigator
import ui.ToastUtils

@Route(path = "/iot/ota_info")
class SingleDeviceOtaActivity : BaseActivity<DevicesettingActivitySingleDeviceOtaBinding>() {
    /**
     * mState holds one of these two values; handleBottomClick branches only on them, so any other
     * value would make the button do nothing.
     */
    private val STATE_OTA = 1
    private val STATE_NEWEST = 2

    private val singleDeviceOtaViewModel: SingleDeviceOtaViewModel by viewModels()
    /**
     * Starts as STATE_NEWEST, so a bottom click before any result arrives takes the
     * return-to-device branch, once the current device is loaded.
     */
    private var mState = STATE_NEWEST
    /**
     * Set only by the update-available screen; while it is null, jumpToOta reads product key and
     * version straight from the device.
     */
    private var mOtaInfo: DeviceMultiOtaInfo? = null


    override fun initViewModel() {
        // A missing extra becomes an empty id rather than null.
        val deviceId = intent.getStringExtra("deviceId") ?: ""
        singleDeviceOtaViewModel.initDeviceInfo(deviceId)

        singleDeviceOtaViewModel.getCurrentDeviceLiveData().observe(this) { device ->

        }

        // A null payload and a failure both lead to the no-update screen, so the querying
        // animation is replaced in either case.
        singleDeviceOtaViewModel.getDeviceOtaInfoLiveData().observe(this) { result ->
            result.onSuccess { deviceMultiOtaInfo ->
                if (deviceMultiOtaInfo != null) {
                    handleResponse(deviceMultiOtaInfo)
                } else {
                    showHasNoNewVersion(null)
                }
            }.onFailure {
                showHasNoNewVersion(null)
            }
        }
    }

    private fun handleResponse(deviceOtaInfo: DeviceMultiOtaInfo) {
        // Statuses other than 6, 3 and 4 match no branch, leaving the querying UI, its looping
        // animation and mState as they were.
        when (OtaStatusResolver.getUpgradeStatus(deviceOtaInfo)) {
            6 -> {
                showHasNoNewVersion(deviceOtaInfo)
            }

            3 -> {
                showHasNewVersionUi(deviceOtaInfo)
            }
            4 -> {
                gotoOtaIngPage(deviceOtaInfo)
            }
        }
    }

    /**
     * Prefers the upgrading entry's product key; if that is missing or empty, the current device's
     * key is used, and the result is empty when both are absent.
     */
    private fun getDeviceProductKey(deviceMultiOtaInfo: DeviceMultiOtaInfo): String {
        val value = singleDeviceOtaViewModel.getCurrentDeviceLiveData().value
        var productKey =
            deviceMultiOtaInfo.upgrading?.productKey ?: ""

        if (TextUtils.isEmpty(productKey)) {
            productKey = value?.productKey ?: ""
        }
        return productKey
    }

    /**
     * Uses OtaInfoReader.getVersion2 first; if that is null or empty, it falls back to the
     * device's newFirmwareVersionAvailable, so an empty result there and a device value of 2.1.0
     * gives 2.1.0.
     */
    private fun getDeviceNewVersion(deviceMultiOtaInfo: DeviceMultiOtaInfo): String {
        val value = singleDeviceOtaViewModel.getCurrentDeviceLiveData().value
        var newVersion =
            OtaInfoReader.getVersion2(deviceMultiOtaInfo) ?: ""

        if (TextUtils.isEmpty(newVersion)) {
            newVersion = value?.newFirmwareVersionAvailable ?: ""
        }
        return newVersion
    }

    /**
     * Returns the main firmware version from the OTA info, else the device's firmwareVersion; with
     * a null argument only the device value is used.
     */
    private fun getNewVersion(deviceMultiOtaInfo: DeviceMultiOtaInfo?): String {
        var newVersion =
            deviceMultiOtaInfo?.firmwareVersion?.main ?: ""

        if (TextUtils.isEmpty(newVersion)) {
            newVersion = singleDeviceOtaViewModel.getCurrentDeviceLiveData().value?.firmwareVersion ?: ""
        }
        return newVersion
    }

    private fun gotoOtaIngPage(deviceMultiOtaInfo: DeviceMultiOtaInfo) {
        // Navigation waits 800 ms; the finishing/destroyed check stops it if the activity has gone
        // away during the delay.
        binding.root.postDelayed({
            if (isFinishing || isDestroyed) return@postDelayed
            RouteNavigator.build("/iot/device_ota")

                .withString("deviceId", deviceMultiOtaInfo.deviceId)
                .withString("productKey", getDeviceProductKey(deviceMultiOtaInfo))
                .withString("versionAvailable", getDeviceNewVersion(deviceMultiOtaInfo))
                .withBoolean("upgrading", true)
                .navigate()
            // Finishing after navigating removes this page, so going back from the upgrade page
            // does not land here.
            finish()
        }, 800)
    }

    private fun showHasNewVersionUi(deviceMultiOtaInfo: DeviceMultiOtaInfo) {
        val value = singleDeviceOtaViewModel.getCurrentDeviceLiveData().value
        // The large version text shows the device's current firmware, while the new version from
        // getDeviceNewVersion goes into the tips panel and textOtaNewVersion.
        val newVersion = value?.firmwareVersion ?: ""
        setVersionText(newVersion)

        binding.btnBottom.visibility = View.VISIBLE
        binding.btnBottom.text = getString(string.txt_upgrade)
        binding.textCheckState.visibility = View.VISIBLE
        binding.textCheckState.text = getString(string.txt_ota_check_has_new_version)

        val newVersion2 = getDeviceNewVersion(deviceMultiOtaInfo)

        binding.includeIotInfoTips.iotOtaInfoRoot.visibility = View.VISIBLE
        binding.includeIotInfoTips.textVersion.text = newVersion2

        binding.textOtaNewVersion.visibility = View.VISIBLE
        binding.textOtaNewVersion.text = newVersion2
        val releaseNote = OtaInfoReader.getReleaseNote(deviceMultiOtaInfo)

        // A scrolling movement method lets release notes that overflow the text view be scrolled.
        binding.includeIotInfoTips.textOtaNote.movementMethod = ScrollingMovementMethod.getInstance()
        binding.includeIotInfoTips.textOtaNote.text =  getString(string.txt_ota_new_version_desc,  releaseNote)

        // Cancels the looping querying animation before switching to a one-shot animation with
        // repeatCount 0.
        if (binding.lottieView.isAnimating) {
            binding.lottieView.cancelAnimation()
        }
        binding.lottieView.repeatCount = 0
        // The long-text animation variant is picked by the same over-length test that made
        // setVersionText use the smaller text layout.
        if (OtaInfoReader.isOverLength(newVersion)) {
            binding.lottieView.setAnimation("ota_check_has_new_long_text.json")
        } else {
            binding.lottieView.setAnimation("ota_check_has_new.json")
        }
        binding.lottieView.playAnimation()


        // Storing the info and STATE_OTA makes the bottom button start the upgrade with this
        // info's product key and version.
        mOtaInfo = deviceMultiOtaInfo
        mState = STATE_OTA
    }

    //region Query Ota
    private fun showQueryingUi() {
        val value = singleDeviceOtaViewModel.getCurrentDeviceLiveData().value
        val firmwareVersion = value?.firmwareVersion ?: ""

        // Querying uses its own sizes: 14sp with a 70dp top margin for long versions and 16sp with
        // 80dp otherwise, unlike setVersionText.
        val params = binding.textOtaVersion.layoutParams as ConstraintLayout.LayoutParams
        if (OtaInfoReader.isOverLength(firmwareVersion)) {
            binding.textOtaVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            params.setMargins(PxConvert.dp2px(40f), PxConvert.dp2px(70f), PxConvert.dp2px(40f), 0)
        } else {
            binding.textOtaVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            params.setMargins(PxConvert.dp2px(40f), PxConvert.dp2px(80f), PxConvert.dp2px(40f), 0)
        }
        binding.textOtaVersion.text = firmwareVersion
        binding.btnBottom.visibility = View.GONE
        binding.textCheckState.visibility = View.VISIBLE
        binding.textCheckState.text = getString(string.txt_now_checking_new_version)

        binding.textOtaNewVersion.visibility = View.GONE

        binding.includeIotInfoTips.iotOtaInfoRoot.visibility = View.GONE

        if (binding.lottieView.isAnimating) {
            binding.lottieView.cancelAnimation()
        }

        binding.lottieView.setAnimation("ota_check_ing.json")
        // Loops until a result screen cancels it or replaces the animation.
        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        binding.lottieView.playAnimation()
    }

    private fun showHasNoNewVersion(deviceMultiOtaInfo: DeviceMultiOtaInfo?) {

        binding.textCheckState.visibility = View.VISIBLE
        binding.textCheckState.text = getString(string.txt_ota_already_new_version)

        binding.btnBottom.visibility = View.VISIBLE
        binding.btnBottom.text = getString(string.txt_ota_view_device)

        binding.textOtaNewVersion.visibility = View.GONE
        binding.includeIotInfoTips.iotOtaInfoRoot.visibility = View.GONE
        // With a null argument, as after a failure, the shown version is the device's current
        // firmwareVersion.
        val oldVersion = getNewVersion(deviceMultiOtaInfo)
        setVersionText(oldVersion)
        // A repeatCount of 0 makes the result animation play once instead of looping like the
        // querying one.
        binding.lottieView.repeatCount = 0
        if (OtaInfoReader.isOverLength(oldVersion)) {
            binding.lottieView.setAnimation("ota_check_has_new_long_text.json")
        } else {
            binding.lottieView.setAnimation("ota_check_has_new.json")
        }
        binding.lottieView.playAnimation()

        // STATE_NEWEST makes the bottom button return to the device page.
        mState = STATE_NEWEST
    }
    //endregion


    override fun initBinding() {
        binding.btnBottom.setOnClickListener {
            // Blocking clicks for 300 ms around handleBottomClick keeps a quick double tap from
            // navigating twice.
            binding.btnBottom.isClickable = false
            handleBottomClick()
            binding.btnBottom.postDelayed({ binding.btnBottom.isClickable = true }, 300)
        }
    }

    //底部通用点击事件
    fun handleBottomClick() {
        // Clicks do nothing until the current device has loaded.
        val device = singleDeviceOtaViewModel.getCurrentDeviceLiveData().value ?: return
        if (mState == STATE_OTA) {
            // Without a network the upgrade is not started and the page stays open.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(string.txt_ota_dev_net_inavailable)
                return
            }
            jumpToOta()
            finish()
        } else if (mState == STATE_NEWEST) {
            val commonLifecycleHelper = CommonLifecycleHelper
            // The helper gets both notifications, the second with the device id and this activity,
            // before this page finishes.
            commonLifecycleHelper.notifyFinishRn()
            commonLifecycleHelper.notifyGoToReactPage(device.deviceId, this)
            finish()
        }
    }

    /**
     * Long versions get 12sp text with 56dp sides and an 88dp top margin; others get 16sp with
     * 40dp sides and 106dp top. Reassigning layoutParams applies the changed margins.
     */
    private fun setVersionText(versionText: String) {
        val params = binding.textOtaVersion.layoutParams as ConstraintLayout.LayoutParams
        if (OtaInfoReader.isOverLength(versionText)) {
            binding.textOtaVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            params.setMargins(PxConvert.dp2px(56f), PxConvert.dp2px(88f), PxConvert.dp2px(56f), 0)
        } else {
            binding.textOtaVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            params.setMargins(PxConvert.dp2px(40f), PxConvert.dp2px(106f), PxConvert.dp2px(40f), 0)
        }
        binding.textOtaVersion.layoutParams = params
        binding.textOtaVersion.text = versionText
    }

    override fun loadData() {
        // The querying UI goes up before the query starts, so every handled result screen replaces
        // it.
        showQueryingUi()
        singleDeviceOtaViewModel.queryDeviceOtaInfo()
    }

    override fun initTitle(): TitleBean {
        val titleBean = setCommTitle(getString(string.iot_device_ota_info))
        titleBean.rightDrawableId = R.drawable.devicesetting_ic_iot_ota_history
        // The history page receives the raw intent extra, which may be null, unlike the
        // empty-string default in initViewModel.
        titleBean.rightListener = View.OnClickListener {
            RouteNavigator.build("/iot/ota_device_history")
                .withString("deviceId", intent.getStringExtra("deviceId"))
                .navigate()
        }
        return titleBean
    }

    private fun jumpToOta() {
        val device = singleDeviceOtaViewModel.getCurrentDeviceLiveData().value ?: return
        // Product key and version come from mOtaInfo when set, otherwise from the device;
        // upgrading is true only when the device reports a non-empty otaFirmwareVersion.
        RouteNavigator.build("/iot/device_ota")
            .withString("deviceId", device.deviceId)
            .withString("productKey", mOtaInfo?.let { getDeviceProductKey(it) } ?: device.productKey)
            .withString("versionAvailable", mOtaInfo?.let { getDeviceNewVersion(it) } ?: device.newFirmwareVersionAvailable)
            .withBoolean("upgrading", !TextUtils.isEmpty(device.otaFirmwareVersion))
            .navigate()
    }
}
