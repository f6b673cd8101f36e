/*
 * Handles a tap on a project row. It blocks further taps on that row, records the project as the
 * adapter's selection, rebinds the list and posts ProjectEnableClickRunnable to make the row
 * clickable again after delay milliseconds.
 */
package com.ralsadex.bmproject.ui.adapter

import android.view.View

import com.ralsadex.raltavel.bean.ProjectInfo

class ProjectSelectClickListener(
    private val view: View,
    private val delay: Long,
    private val adapter: ProjectListAdapter,
    private val info: ProjectInfo
): View.OnClickListener {
    override fun onClick(v: View?) {
        // 防止重复点击，延时后恢复可点击
        view.isClickable = false
        adapter.selectProjectId = info.id
        adapter.selectProjectInfo = info
        // A full rebind is needed because both the newly selected row and the previously selected
        // one change their look.
        adapter.notifyDataSetChanged()
        view.postDelayed(
            ProjectEnableClickRunnable(view),
            delay
        )
    }
}
