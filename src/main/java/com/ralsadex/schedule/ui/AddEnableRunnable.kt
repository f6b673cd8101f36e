/*
 * Posted by AddClickListener to make its view clickable again once the delay ends.
 */
package com.ralsadex.schedule.ui

import android.view.View

internal class AddEnableRunnable(private val target: View) : Runnable {
    override fun run() {
        target.isClickable = true
    }
}
