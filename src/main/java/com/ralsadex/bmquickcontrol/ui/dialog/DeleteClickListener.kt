/*
 * Shows the delete dialog on click and keeps the view unclickable until a runnable, posted with
 * the given delay, makes it clickable again.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class DeleteClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        dialog.showDeleteDialog()
        view.postDelayed(DeleteReenableRunnable(view), interval)
    }
}
