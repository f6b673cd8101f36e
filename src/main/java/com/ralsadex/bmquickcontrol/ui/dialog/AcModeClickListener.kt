/*
 * Opens the device mode dialog with the "AC" argument, then keeps the view unclickable until a
 * runnable posted after the given interval turns clicking back on.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class AcModeClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        dialog.showDeviceModeDialog("AC")
        view.postDelayed(AcModeReenableRunnable(view), interval)
    }
}
