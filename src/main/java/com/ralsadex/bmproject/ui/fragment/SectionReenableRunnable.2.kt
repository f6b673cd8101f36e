/*
 * Runnable that sets the target view clickable again once its delay passes.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

/**
 * 重新允许点击
 *
 * @property targetView 目标View
 */
class SectionReenableRunnable(private val targetView: View) : Runnable {

  override fun run() {
    targetView.isClickable = true
  }
}
