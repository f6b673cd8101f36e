/*
 * Makes the view clickable again after the device mode click disabled it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class DeviceModeReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
