/*
 * Runs the device firmware upgrade screen. It reads the device identifiers from the launch intent
 * and asks DeviceUpgradeViewModel for the combined OTA info. As the view model's LiveData emit, it
 * switches between the default progress, detailed progress, help (user confirmation), success and
 * failure views. MQTT online and offline messages keep a flag that gates retry, and reported
 * percentages move a per-partition tip forward each time progress falls back. Two CountDownTimers
 * bound the waits and are cancelled on success, failure and destroy, while the topic listeners
 * added in initViewModel are removed in onDestroy.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.viewModels
import com.ZalleNia.R
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.removeUserTopicListener
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmdb.db.AppDb
import com.ralsadex.bmdevicesetting.R as DeviceSettingR
import com.ralsadex.bmdevicesetting.databinding.DevicesettingActivityDeviceUpgradeBinding
import com.ralsadex.bmdevicesetting.databinding.DevicesettingOtaDeviceUserConfirmBinding
import com.ralsadex.bmdevicesetting.viewmodel.DeviceUpgradeViewModel
import com.ralsadex.bmmqtt.bean.DeviceOffline
import com.ralsadex.bmmqtt.bean.DeviceOnline
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.liblog.TLog
import app.ota.OtaInfoReader
import app.common.CommonLifecycleHelper
import route.nav.RouteNavigator
import ui.ToastUtils
import dallatec.utils.ValidUtils

@Route(path = "/iot/device_ota")
class DeviceUpgradeActivity : BaseActivity<DevicesettingActivityDeviceUpgradeBinding>() {

    val TAG = "DeviceUpgradeActivity"
    /**
     * Target version sent with a retry; initIntent sets "newversion" when the intent has no
     * "versionAvailable" extra.
     */
    private var version: String? = null
    private val deviceUpgradeViewModel: DeviceUpgradeViewModel by viewModels()
    private var deviceId: String? = null
    private var productKey: String? = null
    private var category: String? = null

    /**
     * Intent flag saying an upgrade is already running; it is passed unchanged to handleOta.
     */
    private var upgrading: Boolean = false
    private var upgradeTimer: CountDownTimer? = null
    private var helpTimer: CountDownTimer? = null
    /**
     * True while the detailed upgrading view is on screen. It stops showUpgradingStateUi from
     * rebuilding that view and decides whether a success toast is shown; fail, help and success
     * reset it.
     */
    private var showUpGrading: Boolean = false
    /**
     * Starts true, so a retry is allowed before any presence message for this device arrives.
     */
    private var isDeviceOnline: Boolean = true
    private var tag = ""
    /**
     * -1 means no percentage has been reported yet; updatePercentage compares each new value
     * against it to spot a new partition.
     */
    private var mLastProgress: Int = -1
    private var mDeviceMultiOtaInfo: DeviceMultiOtaInfo? = null
    private var mTargetNewVersion: String? = null
    private var mPartitions: List<DeviceMultiOtaInfo.Partition>? = null
    /**
     * Number of partition tips shown so far. It is reset to 0 when the detailed upgrading view is
     * built and raised by getMultiOtaTips.
     */
    private var tipsIndex: Int = 0

    /**
     * Ignores messages whose notice or deviceId is null and messages about any other device, so
     * only this screen's device can flip the online flag.
     */
    private val deviceOnlineListener = object : TopicListener<DeviceOnline> {
        override fun onMessage(t: DeviceOnline) {
            val deviceId = t.notice?.deviceId
            if (deviceId != null && TextUtils.equals(deviceId, this@DeviceUpgradeActivity.deviceId)) {
                isDeviceOnline = true
            }
        }
    }

    private val deviceOfflineListener = object : TopicListener<DeviceOffline> {
        override fun onMessage(t: DeviceOffline) {
            val deviceId = t.notice?.deviceId
            if (deviceId != null && TextUtils.equals(deviceId, this@DeviceUpgradeActivity.deviceId)) {
                isDeviceOnline = false
            }
        }
    }

    /**
     * Both timers are optional, so either may still be null here; later success, failure or
     * destroy calls only cancel them again.
     */
    private fun cancelTimers() {
        helpTimer?.cancel()
        upgradeTimer?.cancel()
    }

    @SuppressLint("StringFormatMatches")
    private fun getMultiOtaTips(): String {
        var result = ""

        // The post-increment compares the old value, so tipsIndex rises only when the first two
        // checks pass. With 3 partitions, successive calls format 1, 2 and 3, and the fourth call
        // returns "" while tipsIndex becomes 4. With a single partition the call always returns
        // "".
        if (ValidUtils.isValidData(mPartitions) && mPartitions?.size != 1 && tipsIndex++ < mPartitions?.size!!) {
            result = String.format(getString(R.string.ota_upgrading_firmware), tipsIndex)
        }

        return result
    }

    @SuppressLint("StringFormatMatches")
    private fun getOtaBigTips(): String {
        // More than one partition gives the count-formatted message, for example 2 partitions
        // gives the multi-firmware text with 2. An empty or single list falls back to the generic
        // in-progress text.
        return if (ValidUtils.isValidData(mPartitions) && mPartitions!!.size > 1) {
            String.format(
                getString(R.string.ota_multi_firmware_format),
                mPartitions!!.size
            )
        } else {
            getString(R.string.ota_upgrading_in_progress)
        }
    }

    private fun getOtaEffectViewText(): String {
        val result = if (ValidUtils.isValidData(mPartitions) && mPartitions!!.size > 1) {
            getString(R.string.ota_upgrading_firmware_1)
        } else {
            getString(R.string.ota_upgrading_new_version_simple)
        }

        return result
    }

    private fun goToDeviceDetail(isRefreshDevice: Boolean) {
        CommonLifecycleHelper.notifyGoToReactPage(deviceId, this)
    }

    /**
     * Hides only the button row; the other views keep their state.
     */
    private fun hideFailPage() {
        binding.includeDeviceOta.iotOtaButton.rootOtaButton.visibility = View.GONE
    }

    /**
     * The help page and the main OTA include are shown one at a time, and initHelpPage does the
     * reverse swap.
     */
    private fun hideHelpPage() {
        binding.viewStubOtaUserConfirm.root.visibility = View.GONE
        binding.includeDeviceOta.rootIncludeDeviceOta.visibility = View.VISIBLE
    }

    private fun initHelpPage(content: String, leftTime: Long) {
        TLog.d(TAG, "initHelpPage")

        showUpgradeHelpStateUi(
            binding.viewStubOtaUserConfirm,
            content,
            leftTime
        )

        binding.viewStubOtaUserConfirm.root.visibility = View.VISIBLE
        binding.includeDeviceOta.rootIncludeDeviceOta.visibility = View.GONE
    }

    private fun initIntent() {
        deviceId = intent.getStringExtra("deviceId")
        productKey = intent.getStringExtra("productKey")
        category = intent.getStringExtra("category")
        version = intent.getStringExtra("versionAvailable") ?: "newversion"
        upgrading = intent.getBooleanExtra("upgrading", false)
    }

    private fun isDefaultUpgradeState(): Boolean {
        // True until a non-zero percentage arrives or a partition tip has been shown;
        // showUpgradeProgressingView uses it to choose between the default and the detailed view.
        return (mLastProgress == -1 || mLastProgress == 0) && tipsIndex == 0
    }

    /**
     * Resets the screen to the plain progress view with no version info, buttons or lock tips; its
     * texts come from the same partition count rules as the detailed view.
     */
    private fun showDefaultUpGradingUi() {
        TLog.d(TAG, "showDefaultUpGradingUi")

        hideHelpPage()
        hideFailPage()

        binding.includeDeviceOta.iotOtaDynamicEffectsView.setSate(5)
        binding.includeDeviceOta.textOtaBigTips.visibility = View.VISIBLE
        binding.includeDeviceOta.textOtaBigTips.text = getOtaBigTips()
        binding.includeDeviceOta.iotOtaDynamicEffectsView.setTips(getOtaEffectViewText())
        binding.includeDeviceOta.includeIotInfoTips.iotOtaInfoRoot.visibility = View.GONE
        binding.includeDeviceOta.iotOtaButton.rootOtaButton.visibility = View.GONE
        binding.includeDeviceOta.textViewLockTips.visibility = View.GONE
    }

    private fun showFailStateUi() {
        TLog.d(TAG, "showFailStateUi")
        hideHelpPage()

        binding.includeDeviceOta.iotOtaDynamicEffectsView.setSate(4)
        binding.includeDeviceOta.textOtaBigTips.visibility = View.VISIBLE
        binding.includeDeviceOta.textOtaBigTips.text = getString(R.string.ota_upgrade_fail)
        binding.includeDeviceOta.includeIotInfoTips.iotOtaInfoRoot.visibility = View.GONE
        binding.includeDeviceOta.iotOtaButton.rootOtaButton.visibility = View.VISIBLE
        // The listeners are set again on each failure, and each new one replaces the previous
        // listener.
        binding.includeDeviceOta.iotOtaButton.buttonLeft.setOnClickListener {
            finish()
        }

        binding.includeDeviceOta.iotOtaButton.buttonRight.setOnClickListener {
            TLog.d(TAG, "retry ota...")
            // While offline the retry does nothing beyond logging, and the failure view stays up.
            if (!isDeviceOnline) {
                TLog.d(TAG, "device is offline, return")
                return@setOnClickListener
            }

            deviceUpgradeViewModel.confirmDeviceUpgrade(deviceId ?: "", version ?: "")
        }

        binding.includeDeviceOta.iotOtaButton.btnDiagnosis.visibility = View.GONE
        // Cleared so that a later progress report can rebuild the detailed upgrading view.
        showUpGrading = false
    }

    private fun showSuccessStateUi(isRefreshDevice: Boolean) {
        TLog.d(TAG, "showSuccessStateUi")

        hideHelpPage()
        binding.includeDeviceOta.iotOtaDynamicEffectsView.setSate(3)
        binding.includeDeviceOta.textOtaBigTips.visibility = View.VISIBLE
        binding.includeDeviceOta.textOtaBigTips.text = getString(R.string.ota_upgrade_success)
        binding.includeDeviceOta.iotOtaButton.rootOtaButton.visibility = View.VISIBLE
        binding.includeDeviceOta.includeIotInfoTips.iotOtaInfoRoot.visibility = View.GONE
        binding.includeDeviceOta.iotOtaButton.buttonTwoLayout.visibility = View.GONE
        binding.includeDeviceOta.iotOtaButton.buttonOne.visibility = View.VISIBLE
        binding.includeDeviceOta.textViewLockTips.visibility = View.GONE
        // The single button is the only way forward from success; it finishes the OTA flow and
        // opens the device page.
        binding.includeDeviceOta.iotOtaButton.buttonOne.setOnClickListener {
            upgradeSuccessHandler(isRefreshDevice)
        }
        binding.includeDeviceOta.lottieViewSmallBall.setAnimation("ota_success_small_ball.json")
        binding.includeDeviceOta.lottieViewSmallBall.playAnimation()
    }

    private fun showUpgradeHelpStateUi(
        helpPageBinding: DevicesettingOtaDeviceUserConfirmBinding?,
        content: String,
        leftTime: Long
    ) {
        TLog.d(TAG, "showUpgradeHelpStateUi")
        helpPageBinding?.lottieView?.setAnimation("ota_lock_ota.json")
        helpPageBinding?.lottieView?.repeatCount = LottieDrawable.INFINITE
        helpPageBinding?.lottieView?.playAnimation()
        helpPageBinding?.textTips?.text = content
        // A zero or negative leftTime shows the help content without a countdown.
        if (leftTime > 0) {
            helpPageBinding?.let { startHelpTimer(it, leftTime) }
        }
    }

    private fun showUpgradeProgressingView(text: String, timeout: Long) {
        TLog.i(TAG, "showUpgradeProgressingView")
        tag = "upgrade"

        // Progress replaces the help page, so its countdown must stop first or its onFinish would
        // later show a failure.
        helpTimer?.cancel()
        if (timeout > 0) {
            startUpgradeTimer(timeout)
        }

        if (isDefaultUpgradeState()) {
            showDefaultUpGradingUi()
        } else {
            showUpgradingStateUi()
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun showUpgradingStateUi() {
        // Runs its body once per upgrading phase. Each percentage report calls it, and without
        // this guard tipsIndex would be reset on every report.
        if (showUpGrading) {
            TLog.d(TAG, "has show upgrading ,return ")
            return
        }

        showUpGrading = true

        TLog.d(TAG, "showUpgradingStateUi")
        hideHelpPage()
        hideFailPage()
        binding.includeDeviceOta.textViewLockTips.visibility = View.GONE
        binding.includeDeviceOta.iotOtaDynamicEffectsView.setSate(1)
        binding.includeDeviceOta.includeIotInfoTips.iotOtaInfoRoot.visibility = View.VISIBLE
        mTargetNewVersion = OtaInfoReader.getVersion2(mDeviceMultiOtaInfo)
        // Falls back to the stored device record when the OTA info has no version.
        if (TextUtils.isEmpty(mTargetNewVersion)) {
            val device = AppDb.getInstance().DeviceDao()
                .getDeviceById(deviceId ?: "")
            mTargetNewVersion = device?.newFirmwareVersionAvailable
        }
        binding.includeDeviceOta.includeIotInfoTips.textVersion.text = mTargetNewVersion
        binding.includeDeviceOta.includeIotInfoTips.textOtaNote.text = String.format(
            getString(R.string.ota_release_note_format),
            OtaInfoReader.getReleaseNote(mDeviceMultiOtaInfo)
        )
        binding.includeDeviceOta.includeIotInfoTips.textOtaNote
            .movementMethod = ScrollingMovementMethod.getInstance()
        binding.includeDeviceOta.iotOtaButton.rootOtaButton.visibility = View.GONE
        binding.includeDeviceOta.rootIncludeDeviceOta.visibility = View.VISIBLE
        // Partitions are read again from the latest OTA info, and the tip counter restarts so that
        // the first drop or first report shows partition 1.
        mPartitions = OtaInfoReader.getPartitions(mDeviceMultiOtaInfo)
        tipsIndex = 0

        binding.includeDeviceOta.textOtaBigTips.visibility = View.VISIBLE
        if (ValidUtils.isValidData(mPartitions) && mPartitions!!.size > 1) {
            binding.includeDeviceOta.textOtaBigTips.text = String.format(
                getString(R.string.ota_multi_firmware_format),
                mPartitions?.size
            )
            binding.includeDeviceOta.iotOtaDynamicEffectsView
                .setTips(getString(R.string.ota_upgrading_firmware_1))
        } else {
            binding.includeDeviceOta.textOtaBigTips.text =
                getString(R.string.ota_upgrading_in_progress)
            binding.includeDeviceOta.iotOtaDynamicEffectsView
                .setTips(getString(R.string.ota_upgrading_new_version_simple))
        }
    }

    private fun startHelpTimer(
        helpPageBinding: DevicesettingOtaDeviceUserConfirmBinding,
        totalTime: Long
    ) {
        helpTimer?.cancel()
        // Ticks once per second to show the remaining time formatted by the view model; when it
        // runs out, the countdown is treated as an upgrade failure.
        helpTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                helpPageBinding.textCountdown.text =
                    deviceUpgradeViewModel.parseTime(millisUntilFinished)
            }

            override fun onFinish() {
                showUpgradeFail(getString(R.string.iot_upgrade_timeout))
            }
        }.also {
            it.start()
        }
    }

    private fun startUpgradeTimer(time: Long) {
        upgradeTimer?.let {
            it.cancel()
            upgradeTimer = null
        }

        // Only onFinish matters: once the wait expires, the latest upgrade info is requested
        // again, passing true, and the result comes back through the observers.
        upgradeTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                TLog.d(TAG, "upgrade counting finish. query status")
                deviceUpgradeViewModel.getLatestUpgradeInfo(deviceId ?: "", true)
            }
        }.also {
            it.start()
        }
    }

    /**
     * Order matters: the React side is notified and the device page opened before this activity
     * closes.
     */
    private fun upgradeSuccessHandler(isRefreshDevice: Boolean) {
        TLog.i(TAG, "upgradeSuccessHandler")
        CommonLifecycleHelper.notifyFinishRn()
        goToDeviceDetail(isRefreshDevice)
        finish()
    }

    override fun initBinding() {
        initIntent()
    }

    override fun initTitle(): TitleBean {
        val title = setCommTitle(getString(R.string.iot_device_ota_info))
        title.rightDrawableId = DeviceSettingR.drawable.devicesetting_ic_iot_ota_history
        // Reads deviceId again from the intent instead of the field, so it gets the same value
        // initIntent stored.
        title.rightListener = View.OnClickListener {
            RouteNavigator.build("/iot/ota_device_history")
                .putString("deviceId", intent.getStringExtra("deviceId") ?: "")
                .navigate()
        }
        return title
    }

    override fun initViewModel() {
        // These registrations are paired with the removals in onDestroy; without those, the
        // listeners would keep referring to this activity after it is gone.
        IotMqttManager.addUserTopicListener(deviceOnlineListener)
        IotMqttManager.addUserTopicListener(deviceOfflineListener)
        deviceUpgradeViewModel.mUpdateSuccess.observe(this) {
            showUpgradeSuccess()
        }

        // The fail tip text is passed to showUpgradeFail, which only looks for the literal
        // "TIMED_OUT".
        deviceUpgradeViewModel.mUpdateFailTip.observe(this) {
            showSuccess()
            showUpgradeFail(it)
        }

        deviceUpgradeViewModel.deviceUpdateProgressLiveData.observe(this) { it ->
            val pictureUrl = it.pictureUrl
            showSuccess()

            // A non-null picture URL means the device needs user action, so the help page is
            // shown; otherwise leftTime becomes the upgrade timer length in milliseconds.
            if (pictureUrl != null) {
                showUpgradeHelpView(it.content, it.pictureUrl ?: "", it.leftTime)
            } else {
                showUpgradeProgressingView(
                    it.content,
                    it.leftTime
                )
            }
        }

        // Stores the multi-OTA info before calling handleOta, so that the views it triggers can
        // read the version, release note and partitions.
        deviceUpgradeViewModel.deviceOtaCombineInfoMutableLiveData.observe(this) { result ->
            if (result.isFailure) {
                showError()
                return@observe
            }
            val deviceOtaCombineInfo = result.getOrNull()
            mDeviceMultiOtaInfo = deviceOtaCombineInfo?.deviceMultiOtaInfo
            deviceUpgradeViewModel.handleOta(
                upgrading,
                deviceOtaCombineInfo?.otaUpgradeInfo,
                deviceId,
                version
            )
        }

        deviceUpgradeViewModel.mDeviceProgress.observe(this) {
            updatePercentage(it)
        }

    }

    /**
     * MQTT listening is set up before the device and OTA info are requested, so that upgrade
     * messages sent after the request can be received.
     */
    override fun loadData() {
        showLoading()
        //MQTT 初始化
        deviceUpgradeViewModel.initMqttListener()
        //加载设备数据
        deviceUpgradeViewModel.loadDevice(deviceId ?: "")
        deviceUpgradeViewModel.requestInfo(deviceId ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a timer's onFinish from running against this destroyed activity.
        cancelTimers()

        deviceUpgradeViewModel.unSubscribeOtaTopic(deviceId)
        IotMqttManager.removeUserTopicListener(deviceOnlineListener)
        IotMqttManager.removeUserTopicListener(deviceOfflineListener)
    }

    fun showUpgradeFail(description: String?) {
        // Timers are cancelled even when the activity is closing; the isFinishing and isDestroyed
        // check only skips touching the views.
        cancelTimers()
        if (isFinishing || isDestroyed) {
            return
        }

        showFailStateUi()
        // This only adds a log line; the failure view is the same for every description.
        if ("TIMED_OUT" == description) {
            TLog.d(TAG, "upgrade time out")
        }
    }

    fun showUpgradeHelpView(content: String, pictureUrl: String, leftTime: Long) {
        TLog.d(TAG, "showUpgradeHelpView content =$content,pictureUrl = $pictureUrl,time =$leftTime")
        tag = "help"
        initHelpPage(content, leftTime)
        // Cleared so that progress reported after the user acts rebuilds the detailed view.
        showUpGrading = false
    }

    fun showUpgradeSuccess() {
        // The toast appears only when the detailed upgrading view was on screen, not when success
        // arrives straight from the default or help view.
        if (showUpGrading) {
            ToastUtils.showToastRes(R.string.txt_version_upgrade)
        }

        showUpGrading = false
        cancelTimers()
        showSuccessStateUi(false)
    }

    fun updatePercentage(percent: Int) {
        TLog.d(TAG, "the percent is =====>>$percent, mLastProgress =$mLastProgress")

        // A zero before any partition tip keeps the plain default view, so the detailed view is
        // not built for a zero first report.
        if (percent == 0 && tipsIndex == 0) {
            showDefaultUpGradingUi()
            return
        }
        showUpgradingStateUi()
        // A repeated value is ignored, which keeps the partition tip from moving on duplicates.
        if (mLastProgress == percent) {
            return
        }

        // A drop in progress (or the first report) means the next partition started
        if (percent < mLastProgress || mLastProgress == -1) {
            TLog.d(TAG, "update new version")
            // Example with 2 partitions and reports 10, 100, 3: the report 10 (first, last was -1)
            // shows tip 1, and the report 3 (a drop from 100) shows tip 2.
            val text = getMultiOtaTips()
            TLog.d(TAG, "update text =$text")
            if (!TextUtils.isEmpty(text)) {
                binding.includeDeviceOta.iotOtaDynamicEffectsView.setTips(text)
            }
        }
        binding.includeDeviceOta.iotOtaDynamicEffectsView.setSate(1)
        binding.includeDeviceOta.iotOtaDynamicEffectsView.setProgress(percent)
        mLastProgress = percent
    }

}
