/*
 * Debounces the project-list action: a tap disables the section view, asks the ProjectFragment to
 * show its list dialog, and re-enables the view after delayMillis.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

class ProjectListClickListener(
  private val sectionView: View,
  private val delayMillis: Long,
  private val project: ProjectFragment,
) : View.OnClickListener {

  override fun onClick(view: View?) {
    sectionView.isClickable = false
    project.showProjectLisDialog()
    sectionView.postDelayed(
      ProjectListEnableClickRunnable(sectionView),
      delayMillis
    )
  }
}
