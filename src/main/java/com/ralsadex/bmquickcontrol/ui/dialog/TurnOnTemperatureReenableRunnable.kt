/*
 * Makes the view clickable again after the temperature click disabled it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class TurnOnTemperatureReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
