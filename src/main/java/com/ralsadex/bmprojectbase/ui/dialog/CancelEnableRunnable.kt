/*
 * Makes the given view clickable again once the posted delay ends.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.view.View

/**
 * 取消-恢复可点击
 */
class CancelEnableRunnable(private val button: View) : Runnable {
    override fun run() {
        button.isClickable = true
    }
}
