/*
 * Opens the turn-on temperature dialog on click, and the view accepts no more clicks until a
 * runnable posted after the interval re-enables it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class TurnOnTemperatureClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        dialog.showScheduleTurnOnTemperatureDialog()
        view.postDelayed(TurnOnTemperatureReenableRunnable(view), interval)
    }
}
