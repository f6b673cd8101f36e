/*
 * Closes the dialog on tap and sends nothing to the listener. Repeat taps are blocked until
 * CancelEnableRunnable restores clickability after delayMillis.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.view.View

/**
 * 取消按钮
 */
class CancelClickListener(
    private val button: View,
    private val delayMillis: Long,
    private val dialog: DeviceModeSetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 禁用按钮防止重复点击
        button.isClickable = false
        dialog.dismissAllowingStateLoss()
        // 延迟后重新启用按钮
        button.postDelayed(CancelEnableRunnable(button), delayMillis)
    }
}
