/*
 * Makes the held view clickable again once the posted delay ends.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class MccinClickEnableRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
