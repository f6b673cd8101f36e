/*
 * Same tap guard as the project-list listener: disables the view, calls showProjectLisDialog on
 * the fragment, and posts ProjectListDialogEnableClickRunnable to restore clickability after
 * delayMillis.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View

class ProjectListDialogClickListener(
  private val sectionView: View,
  private val delayMillis: Long,
  private val project: ProjectFragment,
) : View.OnClickListener {

  override fun onClick(view: View?) {
    sectionView.isClickable = false
    project.showProjectLisDialog()
    sectionView.postDelayed(
      ProjectListDialogEnableClickRunnable(sectionView),
      delayMillis
    )
  }
}
