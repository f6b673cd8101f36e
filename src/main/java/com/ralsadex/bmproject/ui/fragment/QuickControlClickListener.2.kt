/*
 * Debounces the quick-control entry: a tap makes the target view unclickable, navigates to the
 * quick-control home route, and posts SectionReenableRunnable to re-enable it after delayMillis.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

/**
 * 快捷操作点击监听器
 *
 * @property targetView 目标View
 * @property delayMillis 多少时间后可再响应点击
 */
class QuickControlClickListener(
  private val targetView: View,
  private val delayMillis: Long
) : View.OnClickListener {

  override fun onClick(view: View?) {
    targetView.isClickable = false
    RouteNavigator.build("/quickControl/home").navigate()
    targetView.postDelayed(
      SectionReenableRunnable(targetView),
      delayMillis
    )
  }
}
