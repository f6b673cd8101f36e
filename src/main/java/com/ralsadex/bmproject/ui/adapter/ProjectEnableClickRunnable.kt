/*
 * Makes the given view clickable again; ProjectSelectClickListener posts it after its delay.
 */
package com.ralsadex.bmproject.ui.adapter

import android.view.View

class ProjectEnableClickRunnable(
    private val view: View
): Runnable {
    override fun run() {
        view.isClickable = true
    }

}
