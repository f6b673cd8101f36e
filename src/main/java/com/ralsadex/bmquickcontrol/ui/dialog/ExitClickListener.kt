/*
 * Shows the exit dialog on click and blocks the view's clicks until a runnable posted after the
 * interval re-enables them.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class ExitClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        dialog.showExitDialog()
        view.postDelayed(ExitReenableRunnable(view), interval)
    }
}
