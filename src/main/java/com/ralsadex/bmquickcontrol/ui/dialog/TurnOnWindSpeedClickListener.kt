/*
 * Opens the turn-on wind speed dialog on click, and the view accepts no more clicks until a
 * runnable posted after the interval re-enables it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class TurnOnWindSpeedClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        dialog.showScheduleTurnOnWindSpeedDialog()
        view.postDelayed(TurnOnWindSpeedReenableRunnable(view), interval)
    }
}
