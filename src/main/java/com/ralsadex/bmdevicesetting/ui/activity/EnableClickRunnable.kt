/*
 * Makes the given view clickable again when run, ending a click debounce.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View

class EnableClickRunnable(private val view: View): Runnable {
    override fun run() {
        view.isClickable = true
    }
}
