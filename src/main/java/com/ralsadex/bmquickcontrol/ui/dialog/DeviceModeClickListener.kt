/*
 * Opens the device mode dialog with the "MOD" argument on click, then blocks further clicks until
 * a runnable posted after the interval re-enables the view.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class DeviceModeClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        dialog.showDeviceModeDialog("MOD")
        view.postDelayed(DeviceModeReenableRunnable(view), interval)
    }
}
