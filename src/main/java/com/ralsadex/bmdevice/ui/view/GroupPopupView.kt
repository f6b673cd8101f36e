/*
 * Drives a filter popup with an "all" row, an "ungrouped" row and a tree of groups, keeping both
 * rows' selected flags and the ivAllGroup icon in step with the tree's selection. bindData loads
 * the tree and restores the saved flags. Clicks on either row, Reset and tree check changes all
 * end in refreshState, which reads the tree after it has changed. Confirm hands the three values
 * to the GroupListener and then runs the dismiss callback that bindData stored.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.util.AttributeSet
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.R
import com.dranelix.bean.BaseLevelGroup
import com.dranelix.bean.FirstLevelGroup
import com.ralsadex.raltavel.view.BaseView
import com.ralsadex.bmdevice.model.bean.WrapperFilterListBean
import com.ralsadex.bmdevice.utils.GroupListener
import com.ralsadex.bmdeviceui.databinding.ViewGroupFilterBinding
import selection.GroupSelection
import app.tree.adapter.BaseTreeAdapter

class GroupPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ViewGroupFilterBinding>(context, attrs, defStyleAttr) {

    private var dismissCallback: (() -> Unit)? = null

    private var clickListener: GroupListener<BaseLevelGroup<*>>? = null

    fun setClickListener(listener: GroupListener<BaseLevelGroup<*>>) {
        clickListener = listener
    }

    /**
     * 获取当前的分组选择状态
     */
    fun getSelected(): GroupSelection {
        // Reads the live views rather than a stored copy, so the result includes choices made
        // since bindData that were never confirmed.
        return GroupSelection(
            mBindingV.llytGroupAll.isSelected,
            mBindingV.llytUngroup.isSelected,
            mBindingV.popupGroupView.getAllSelected()
        )
    }

    fun bindData(wrapperBean: WrapperFilterListBean<FirstLevelGroup>?, dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
        // A null wrapper leaves the tree, rows and icon untouched. A wrapper with null beans skips
        // the tree but still refreshes the rows from its flags.
        wrapperBean?.beans?.let { mBindingV.popupGroupView.setGroupData(it, false) }
        wrapperBean ?: return
        refreshState(wrapperBean.all, wrapperBean.unGroup)
    }

    /**
     * all gives ic_group_selected. Otherwise, ungrouped off with an empty tree selection gives
     * ic_group_unselected, and anything else gives ic_group_selected_all, for example ungrouped on
     * with no tree items checked.
     */
    private fun refreshState(all: Boolean, isUnGroup: Boolean) {
        mBindingV.llytGroupAll.isSelected = all
        mBindingV.llytUngroup.isSelected = isUnGroup
        if (all) {
            mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_selected)
        } else {
            val selected = mBindingV.popupGroupView.getAllSelected()
            if (!isUnGroup && selected.isEmpty()) {
                mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_unselected)
            } else {
                mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_selected_all)
            }
        }
    }

    init {
        mBindingV.llytGroupAll.setOnClickListener {
            // The tree is changed first because refreshState reads its selection. The same new
            // value goes to the ungrouped row, so toggling all also toggles ungrouped.
            val isSelected = !it.isSelected
            if (isSelected) {
                mBindingV.popupGroupView.selectAll()
            } else {
                mBindingV.popupGroupView.clearSelection()
            }
            refreshState(isSelected, isSelected)
        }
        mBindingV.llytUngroup.setOnClickListener {
            // 未分组和所有分组都选中时才算"全部"选中
            val isSelected = !it.isSelected
            refreshState(isSelected && mBindingV.popupGroupView.isAllSelected(), isSelected)
        }
        mBindingV.btnPopupReset.setOnClickListener {
            mBindingV.popupGroupView.clearSelection()
            refreshState(false, false)
        }
        mBindingV.popupGroupView.setSelectedListener(object : BaseTreeAdapter.CheckChangeListener {
            override fun onCheckChanged(checked: Boolean, treeItemGroup: TreeItem<*>, position: Int) {
                val allSelected = mBindingV.popupGroupView.isAllSelected()
                val unGrouped = mBindingV.llytUngroup.isSelected
                // All counts only when ungrouped is on and every tree item is checked. With
                // ungrouped on, unchecking one item drops all to false and shows
                // ic_group_selected_all.
                val resultAllSelected = unGrouped && allSelected
                refreshState(resultAllSelected, unGrouped)
            }
        })
        mBindingV.btnPopupConfirm.setOnClickListener {
            clickListener?.onGroup(
                mBindingV.llytGroupAll.isSelected,
                mBindingV.llytUngroup.isSelected,
                mBindingV.popupGroupView.getAllSelected()
            )
            dismissCallback?.invoke()
        }
    }

}
