/*
 * Debounces the title's more button: disables the section view, asks the fragment to show its
 * title-more dialog for the clicked view, and re-enables it after delayMillis.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

/**
 * 标题点击监听器
 *
 * @property sectionView 标题View
 * @property delayMillis 多少时间后可再响应点击
 */
class TitleMoreClickListener(
  private val sectionView: View,
  private val delayMillis: Long,
  private val project: ProjectFragment
) : View.OnClickListener {

  override fun onClick(view: View?) {
    sectionView.isClickable = false
    // view!! throws if onClick receives null.
    project.showTitleMoreDialog(view!!)
    sectionView.postDelayed(
      TitleMoreEnableClickRunnable(sectionView),
      delayMillis
    )
  }
}
