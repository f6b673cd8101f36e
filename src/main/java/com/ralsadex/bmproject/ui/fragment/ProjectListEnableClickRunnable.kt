/*
 * Runnable that restores clickability on the stored view once its posted delay elapses.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

/**
 * 恢复可点击 Runnable
 *
 * @property sectionView 被点击的View
 */
class ProjectListEnableClickRunnable(private val sectionView: View) : Runnable {

    override fun run() {
        sectionView.isClickable = true
    }
}
