/*
 * Raises the dialog's working temperature by one step on each tap, keeps it inside the dialog's
 * current range, then updates the shown value and the Complete button. The tapped view stays
 * unclickable until AddEnableRunnable runs after delayMillis.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.view.View
import com.ZalleNia.R
import ui.ToastUtils

/**
 * 加温按钮
 */
class AddClickListener(
    private val button: View,
    private val delayMillis: Long,
    private val dialog: DeviceModeSetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 禁用按钮防止重复点击
        button.isClickable = false
        if (dialog.workModeAdapter.selectModeSelect == null) {
            ToastUtils.showToastRes(R.string.txt_please_select_mode_first)
        } else {
            // A value inside the range goes up by one and stops at the maximum, so with 16..31 a
            // 31 stays 31. A value outside the range jumps straight to the maximum, so 40 becomes
            // 31.
            if ((dialog.MIN_TEMPERATURE <= dialog.currentTemperature && dialog.currentTemperature <= dialog.MAX_TEMPERATURE)) {
                dialog.currentTemperature++
                if (dialog.currentTemperature > dialog.MAX_TEMPERATURE) {
                    dialog.currentTemperature = dialog.MAX_TEMPERATURE
                }
            } else {
                dialog.currentTemperature = dialog.MAX_TEMPERATURE
            }
            dialog.dialogBinding.tvTemperature.text = dialog.currentTemperature.toString()
            dialog.checkCompleteEnable()
        }
        // 延迟后重新启用按钮
        button.postDelayed(AddEnableRunnable(button), delayMillis)
    }
}
