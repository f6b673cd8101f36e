/*
 * Makes the wrapped view clickable again when run, ending a temporary click block.
 */
package com.ralsadex.bmusercenter.adapter

import android.view.View

class ClickReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
