/*
 * Makes the view clickable again after the exit click disabled it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class ExitReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
