/*
 * Makes the view clickable again after its click listener disabled it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class AcModeReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
