/*
 * Lowers the dialog's working temperature by one step on each tap, keeps it inside the dialog's
 * current range, then updates the shown value and the Complete button. The tapped view stays
 * unclickable until SubtractEnableRunnable runs after delayMillis.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.view.View
import com.ZalleNia.R
import ui.ToastUtils

/**
 * 减温按钮
 */

class SubtractClickListener(
    private val button: View,
    private val delayMillis: Long,
    private val dialog: DeviceModeSetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 禁用按钮防止重复点击
        button.isClickable = false
        // 减温逻辑
        if (dialog.workModeAdapter.selectModeSelect == null) {
            ToastUtils.showToastRes(R.string.txt_please_select_mode_first)
        } else {
            // A value inside the range goes down by one and stops at the minimum, so with 16..31 a
            // 16 stays 16. A value outside the range jumps straight to the minimum, so 40 becomes
            // 16.
            if ((dialog.MIN_TEMPERATURE <= dialog.currentTemperature && dialog.currentTemperature <= dialog.MAX_TEMPERATURE)) {
                dialog.currentTemperature--
                if (dialog.currentTemperature < dialog.MIN_TEMPERATURE) {
                    dialog.currentTemperature = dialog.MIN_TEMPERATURE
                }
            } else {
                dialog.currentTemperature = dialog.MIN_TEMPERATURE
            }
            dialog.dialogBinding.tvTemperature.text = dialog.currentTemperature.toString()
            dialog.checkCompleteEnable()
        }
        // 延迟后重新启用按钮
        button.postDelayed(SubtractEnableRunnable(button), delayMillis)
    }
}
