/*
 * Makes the held view clickable again whenever it is run.
 */
package com.ralsadex.bmfault.ui.adapter

import android.view.View

class FaultListReenableClickRunnable(private val view: View) : Runnable{
    override fun run() {
        view.isClickable = true
    }
}
