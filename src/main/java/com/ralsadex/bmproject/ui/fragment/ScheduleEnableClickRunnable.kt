/*
 * Runnable posted after a schedule tap to set the stored view clickable again.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

/**
 * 恢复可点击 Runnable
 *
 * @property sectionView 被点击的View
 */
class ScheduleEnableClickRunnable(private val sectionView: View) : Runnable {

    override fun run() {
        sectionView.isClickable = true
    }
}
