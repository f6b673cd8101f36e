/*
 * Makes the held view clickable again when this runs after a delay.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class CreateClickEnableRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
