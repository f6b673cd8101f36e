/*
 * Posted with a delay to make the title view clickable again after a tap.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

/**
 * 标题可置为可点击 Runnable
 *
 * @property sectionView 标题View
 */
class TitleMoreEnableClickRunnable(private val sectionView: View) : Runnable {

  override fun run() {
    sectionView.isClickable = true
  }
}
