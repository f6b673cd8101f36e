/*
 * Turns a quick control item click into the fragment's confirm dialog for that item and the
 * current project.
 */
package com.ralsadex.bmproject.ui.fragment

import com.ralsadex.bmproject.ui.adapter.QuickControlListAdapter
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean

/**
 * 快捷控制选中回调
 */
internal class QuickControlSelectListener(
    private val fragment: ProjectFragment,
) : QuickControlListAdapter.OnItemClickListener {

    override fun onItemClick(data: QuickControlBean) {
        // A null project id is passed on as an empty string.
        val projectId = fragment.currentProjectId ?: ""
        fragment.showControlConfirmDialog(data, projectId)
    }
}
