/*
 * Debounces the message entry: a tap disables the section view, routes to the message screen, then
 * posts a runnable that restores clickability after delayMillis.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

/**
 * 消息点击监听器
 *
 * @property sectionView 被点击的View
 * @property delayMillis 多少时间后可再响应点击
 */
class MessageClickListener(
  private val sectionView: View,
  private val delayMillis: Long
) : View.OnClickListener {

  override fun onClick(view: View?) {
    // Cleared before navigating so repeated taps during the delay cannot open the screen twice.
    sectionView.isClickable = false
    RouteNavigator.build("/message/messageActivity").navigate()
    sectionView.postDelayed(
      MessageEnableClickRunnable(sectionView),
      delayMillis
    )
  }
}
