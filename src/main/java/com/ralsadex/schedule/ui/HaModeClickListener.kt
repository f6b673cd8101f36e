/*
 * Opens the device mode dialog for the "HA" type on click, then keeps the clicked view unclickable
 * for delay milliseconds.
 */
package com.ralsadex.schedule.ui

import android.view.View

class HaModeClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: AddScheduleActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickView.isClickable = false
        activity.showDeviceModeDialog("HA")
        clickView.postDelayed({
            clickView.isClickable = true
        }, delay)
    }
}
