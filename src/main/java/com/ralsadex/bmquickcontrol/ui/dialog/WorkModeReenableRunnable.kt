/*
 * Makes the view clickable again after the work mode click disabled it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class WorkModeReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
