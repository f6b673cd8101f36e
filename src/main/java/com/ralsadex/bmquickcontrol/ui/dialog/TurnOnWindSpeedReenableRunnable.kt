/*
 * Makes the view clickable again after the wind speed click disabled it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class TurnOnWindSpeedReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
