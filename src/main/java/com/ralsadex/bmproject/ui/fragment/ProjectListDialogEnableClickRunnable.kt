/*
 * Posted with a delay to make the captured view clickable again after a debounced tap.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

/**
 * 恢复可点击 Runnable
 *
 * @property sectionView 被点击的View
 */
class ProjectListDialogEnableClickRunnable(private val sectionView: View) : Runnable {

    override fun run() {
        sectionView.isClickable = true
    }
}
