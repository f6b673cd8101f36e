/*
 * Makes the view clickable again after the delete click disabled it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class DeleteReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
