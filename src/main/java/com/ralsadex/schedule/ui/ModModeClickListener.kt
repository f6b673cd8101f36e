/*
 * Opens the device mode dialog for the "MOD" type on click, then keeps the clicked view
 * unclickable for delay milliseconds.
 */
package com.ralsadex.schedule.ui

import android.view.View

class ModModeClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: AddScheduleActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickView.isClickable = false
        activity.showDeviceModeDialog("MOD")
        clickView.postDelayed({
            clickView.isClickable = true
        }, delay)
    }
}
