/*
 * Shows group data as a tree by setting up the shared adapter of BaseTreeView and wiring its
 * listeners. setGroupData sets the item manager's flags from its arguments before it loads the
 * items, so the rows are built with those flags. The listener setters and renameGroup then act on
 * that same adapter and its data.
 */
package com.dranelix.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.tree.adapter.BaseTreeAdapter
import com.dranelix.bean.BaseLevelGroup

class GroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTreeView<BaseLevelGroup<*>>(context, attrs, defStyleAttr) {

    private var hasAdd = false

    fun setGroupData(
        data: List<Any?>,
        hasAdd: Boolean = false,
        hasEditName: Boolean = false,
        showDeviceCount: Boolean = false
    ) {
        this.hasAdd = hasAdd
        // hasAdd goes to isSelectable, hasEditName to isExpandable and showDeviceCount to
        // isCheckable; each defaults to false.
        with(treeRecyclerAdapter.itemManager) {
            this.isSelectable = hasAdd
            this.isExpandable = hasEditName
            this.isCheckable = showDeviceCount
        }
        loadItems(data)
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        mBindingV.popupRecyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Every group or child whose groupId matches is renamed, so duplicate ids are all changed; an
     * unknown id changes nothing but still redraws the list.
     */
    fun renameGroup(groupId: Long, newGroupName: String) {
        forEachData { group ->
            if (group.groupId == groupId) {
                group.groupName = newGroupName
            }
        }
        refresh()
    }

    /**
     * 新增分组
     * **/
    fun setAddGroupListener(addGroupListener: BaseTreeAdapter.GroupActionListener) {
        // The listener is stored on the adapter's item manager, not on this view, so setGroupData
        // can be called before or after it.
        treeRecyclerAdapter.itemManager.listAdapter = addGroupListener
    }

    /**
     * 设备选择监听器
     * **/
    fun setDeviceSelectedListener(deviceSelectedListener: BaseTreeAdapter.SelectionListener) {
        treeRecyclerAdapter.itemManager.selectionListener = deviceSelectedListener
    }

    /**
     * 分组编辑名称监听器
     * **/
    fun setGroupEditNameListener(groupEditNameListener: BaseTreeAdapter.ItemPositionListener) {
        treeRecyclerAdapter.itemManager.itemPositionListener = groupEditNameListener
    }
}
