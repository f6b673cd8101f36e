package com.ralsadex.bmproject.ui.fragment

import android.view.View

/**
 * 消息可置为可点击 Runnable
 *
 * @property sectionView 消息View
 */
class MessageEnableClickRunnable(private val sectionView: View) : Runnable {

  /**
   * Runs after MessageClickListener's delay so the message view accepts taps again.
   */
  override fun run() {
    sectionView.isClickable = true
  }
}
