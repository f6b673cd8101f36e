/*
 * Shows a bottom-anchored dialog describing one device's firmware upgrade: its name, optional id,
 * target version, current version, release time and release note. The three public properties must
 * be set before initBinding reads them. initBinding fills each key/value row, and hides both
 * halves of a row when its value is null or empty. initLayoutParams pins the window to the bottom
 * at full width and a fixed height. The close button's listener disables the button, dismisses the
 * dialog and posts a runnable that re-enables the button after 300 ms.
 */
package com.ralsadex.bmdevicesetting.ui.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ota.OtaInfoReader
import com.ZalleNia.R.string
import com.mibemex.R.style
import com.ralsadex.bmdevicesetting.databinding.DevicesettingDialogUpgradeSubDescBinding
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert

class FirmwareDetailDialog : BaseDialogFragment<DevicesettingDialogUpgradeSubDescBinding>() {

    var deviceMultiOtaInfo: DeviceMultiOtaInfo? = null
    var deviceName: String? = null
    var deviceId: String? = null

    init {
        setPriority(-1)
    }

    /**
     * Picks the first non-empty value among main, the first partition's version and that
     * partition's partitionVersion. For example, main "" with partitions[0].version "2.1" yields
     * "2.1". Returns null for a null argument, an empty partition list, or values that are all
     * empty.
     */
    private fun getVersionName(version: DeviceMultiOtaInfo.FirmwareVersionInfo?): String? =
        version?.main?.takeIf { it.isNotEmpty() }
            ?: version?.partitions?.takeIf { it.isNotEmpty() }?.get(0)?.version?.takeIf { it.isNotEmpty() }
            ?: version?.partitions?.takeIf { it.isNotEmpty() }?.get(0)?.partitionVersion?.takeIf { it.isNotEmpty() }

    override fun initBinding() {
        mBinding.tvClose.setOnClickListener(
            FirmwareDetailDismissListener(
                mBinding.tvClose, 300, this@FirmwareDetailDialog
            )
        )

        mBinding.tvDeviceName.text = deviceName

        // TextUtils.isEmpty treats null and "" alike, so an unset id hides both the label and the
        // value.
        val hasDeviceId = !TextUtils.isEmpty(deviceId)
        mBinding.apply {
            tvIdValue.visibility = if (hasDeviceId) View.VISIBLE else View.GONE
            tvIdKey.visibility = if (hasDeviceId) View.VISIBLE else View.GONE
        }
        if (hasDeviceId) {
            mBinding.tvIdValue.text = deviceId
        }

        // Without OTA info the method stops here, leaving the version, time and note views as the
        // layout defines them.
        val deviceInfo = deviceMultiOtaInfo ?: return
        val deviceVersion = OtaInfoReader.getVersion2(deviceInfo)
        if (TextUtils.isEmpty(deviceVersion)) {
            mBinding.apply {
                tvUpgradeVersionValue.visibility = View.GONE
                tvUpgradeVersionKey.visibility = View.GONE
            }
        } else {
            mBinding.apply {
                tvUpgradeVersionValue.visibility = View.VISIBLE
                tvUpgradeVersionKey.visibility = View.VISIBLE
            }
            mBinding.tvUpgradeVersionValue.text = deviceVersion
        }

        // The current version comes from firmwareVersion through getVersionName, while the upgrade
        // version above comes from OtaInfoReader.getVersion2.
        val currentVersion = getVersionName(deviceInfo.firmwareVersion)
        val hasCurrentVersion = !TextUtils.isEmpty(currentVersion)
        mBinding.apply {
            tvCurrentVersionVaule.visibility = if (hasCurrentVersion) View.VISIBLE else View.GONE
            tvCurrentVersionKey.visibility = if (hasCurrentVersion) View.VISIBLE else View.GONE
        }
        if (hasCurrentVersion) {
            mBinding.tvCurrentVersionVaule.text = currentVersion
        }

        val versionTime = deviceInfo.newVersion?.versionTime
        val hasUpdateTime = !TextUtils.isEmpty(versionTime)
        mBinding.apply {
            tvUpdateTimeValue.visibility = if (hasUpdateTime) View.VISIBLE else View.GONE
            tvUpdateTimeKey.visibility = if (hasUpdateTime) View.VISIBLE else View.GONE
        }
        if (hasUpdateTime) {
            mBinding.tvUpdateTimeValue.text = versionTime
        }
        // The tip text is replaced only when a release note exists; otherwise tvUpgradeTip keeps
        // its layout text.
        if (!TextUtils.isEmpty(deviceInfo.newVersion?.releaseNote)) {
            mBinding.tvUpgradeTip.text = getString(
                string.txt_ota_new_version_desc,
                deviceInfo.newVersion?.releaseNote
            )
        }
    }

    /**
     * Returns null when the dialog has no window; otherwise it changes the window's own attributes
     * in place and returns them.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? =
        dialog.window?.run {
            setWindowAnimations(style.DialogAnimation)
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is a fixed 383 dp converted to pixels, whatever the length of the
                // content.
                height = PxConvert.dp2px(383f)
            }
        }

    // Dismisses the dialog and blocks further clicks on the view for the given delay.
    class FirmwareDetailDismissListener(
        private val targetView: View,
        private val duration: Long,
        private val dialog: FirmwareDetailDialog
    ) : View.OnClickListener {
        /**
         * Clickability is cleared before dismissing, so repeated taps during the dismiss are
         * ignored. The delay passed in is 300, which View.postDelayed reads as milliseconds.
         */
        override fun onClick(v: View) {
            targetView.isClickable = false
            dialog.dismiss()
            targetView.postDelayed(FirmwareDetailEnableClickRunnable(targetView), duration)
        }
    }

    /**
     * Restores clickability on the view it was given once the posted delay has elapsed.
     */
    class FirmwareDetailEnableClickRunnable(
        private val targetView: View
    ) : Runnable {
        override fun run() {
            targetView.isClickable = true
        }
    }
}
