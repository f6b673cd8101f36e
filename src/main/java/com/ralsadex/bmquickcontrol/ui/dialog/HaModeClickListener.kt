/*
 * Blocks repeat taps, opens the device mode dialog in HA mode, and makes the view clickable again
 * after delayMillis through a posted runnable.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class HaModeClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        targetView.isClickable = false
        dialog.showDeviceModeDialog("HA")
        targetView.postDelayed(HaClickEnableRunnable(targetView), delayMillis)
    }
}
