/*
 * Makes the given view clickable again once the listener's delay ends.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View

class PasswordToggleResetRunnable(private val view: View): Runnable {
    override fun run() {
        view.isClickable = true
    }
}
