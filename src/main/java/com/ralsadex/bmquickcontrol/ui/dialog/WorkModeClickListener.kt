/*
 * Opens the turn-on work mode dialog on click, and the view accepts no more clicks until a
 * runnable posted after the interval re-enables it.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class WorkModeClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        dialog.showScheduleTurnOnWorkModeDialog()
        view.postDelayed(WorkModeReenableRunnable(view), interval)
    }
}
