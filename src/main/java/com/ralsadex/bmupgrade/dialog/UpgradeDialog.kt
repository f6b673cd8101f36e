/*
 * Shows an upgrade prompt built from versionInfo, which must be set before initBinding runs
 * because the texts and force mode are read only there. The force flag picks the left button's
 * label, decides whether outside touches can dismiss the dialog, and shows or hides the progress
 * bar and percentage text. Clicks on both buttons go to btnClickListener, and the host then drives
 * setDownloadProgress and showButtonLayout.
 */
package com.ralsadex.bmupgrade.dialog

import android.content.res.Configuration
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ZalleNia.R
import com.blankj.utilcode.util.ScreenUtils
import com.ralsadex.bmupgrade.databinding.UpgradeDialogBinding
import com.ralsadex.bmupgrade.model.bean.Version
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert

class UpgradeDialog : BaseDialogFragment<UpgradeDialogBinding>() {
    init {
        setPriority(-1)
    }

    var versionInfo: Version? = null

    override fun initBinding() {
        mBinding.layoutTop.tvUpgradeContent.text = versionInfo?.updateDesc
        mBinding.layoutTop.tvVersion.text = "V${versionInfo?.appVer}"

        // A null versionInfo counts as a normal, optional upgrade.
        val isForce = versionInfo?.force ?: false
        if (isForce) {
            canceledOnTouchOutside(false)
        }

        mBinding.layoutButton.leftBtn.text =
            if (isForce) getString(R.string.txt_exit_app) else getString(
                R.string.txt_cancel
            )
        mBinding.layoutButton.rightBtn.text = getText(R.string.txt_upgrade_now)

        // Each button is disabled for 300 ms after a click to ignore repeated taps
        val leftBtn = mBinding.layoutButton.leftBtn
        leftBtn.setOnClickListener {
            leftBtn.isClickable = false
            // Without a listener, a tap only triggers the 300 ms lockout.
            btnClickListener?.onCancel()
            leftBtn.postDelayed({ leftBtn.isClickable = true }, 300L)
        }
        val rightBtn = mBinding.layoutButton.rightBtn
        rightBtn.setOnClickListener {
            rightBtn.isClickable = false
            btnClickListener?.onConfirm()
            rightBtn.postDelayed({ rightBtn.isClickable = true }, 300L)
        }

        mBinding.layoutTop.progressBar.isVisible = isForce
        mBinding.layoutTop.tvProgress.isGone = !isForce
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        val context = requireActivity()
        val orientation = context.resources.configuration.orientation
        val width = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait keeps 36 dp on each side of the screen width. For example, with 1080 and 3x density,
            // 1080 - 2*108 = 864 px. Landscape uses a fixed 311 dp.
            ScreenUtils.getScreenWidth() - PxConvert.dp2px(36f) * 2
        } else {
            PxConvert.dp2px(311f)
        }
        // Edits the window's current attributes and returns them, or returns null if the dialog
        // has no window yet.
        val layoutParams = dialog.window?.attributes
        layoutParams?.apply {
            gravity = Gravity.CENTER
            this.width = width
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        return layoutParams
    }

    /**
     * Writes the same value to the bar and the label, so 42 shows as "42%"; the bar's maximum is
     * not set here.
     */
    fun setDownloadProgress(progress: Int) {
        mBinding.layoutTop.progressBar.progress = progress
        mBinding.layoutTop.tvProgress.text = "${progress}%"
    }

    fun showButtonLayout(show: Boolean) {
        mBinding.layoutButton.root.isVisible = show
    }

    interface ButtonClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Left-button clicks call onCancel whether the label reads cancel or exit; right-button clicks
     * call onConfirm.
     */
    var btnClickListener: ButtonClickListener? = null
}
