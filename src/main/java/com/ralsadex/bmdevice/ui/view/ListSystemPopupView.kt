/*
 * Drives a popup of selectable groups shown as a tree, with an all-groups toggle, a reset button
 * and a confirm button. The selection lives in the tree view and in the toggle's selected flag,
 * and every handler reads them back from there. Each change rewrites the toggle's icon, which has
 * three states: all, partial or none. Call bindData first to load the groups and set the dismiss
 * callback, and setClickListener to receive the result on confirm.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.util.AttributeSet
import app.tree.adapter.BaseTreeAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.R
import com.ralsadex.raltavel.view.BaseView
import com.ralsadex.bmdevice.model.bean.FirstLevelSystem
import com.ralsadex.bmdevice.model.bean.SystemLevelGroup
import com.ralsadex.bmdevice.model.bean.WrapperFilterListBean
import com.ralsadex.bmdevice.utils.GroupListener
import com.ralsadex.bmdeviceui.databinding.ViewSystemPopupBinding
import selection.CategorySelection

class ListSystemPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ViewSystemPopupBinding>(context, attrs, defStyleAttr) {

    private var groupListener: GroupListener<FirstLevelSystem>? = null
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Read from the tree view on every access, so it always reflects the current checks.
     */
    private val selectedGroups: List<FirstLevelSystem>
        get() = mBindingV.popupGroupView.getFirstSelectedOrHasChildSelected()

    val selected: CategorySelection
        get() = CategorySelection(
            isSelectedAll = mBindingV.llytGroupAll.isSelected,
            group = selectedGroups
        )

    init {
        mBindingV.llytGroupAll.setOnClickListener {
            // The new state is the inverse of the toggle's current state.
            val isSelectAll = it.isSelected.not()
            if (isSelectAll) {
                mBindingV.popupGroupView.selectAll()
            } else {
                mBindingV.popupGroupView.clearSelection()
            }
            // With no groups passed, deselecting falls through to the unselected icon.
            updateAllIcon(isSelectAll)
        }

        mBindingV.btnPopupReset.setOnClickListener {
            mBindingV.popupGroupView.clearSelection()
            // Reset only clears the view; the listener is not called and the popup stays open.
            updateAllIcon(false)
        }

        mBindingV.popupGroupView.setSelectedListener(object : BaseTreeAdapter.CheckChangeListener {
            override fun onCheckChanged(
                isChecked: Boolean,
                treeItemGroup: TreeItem<*>,
                position: Int,
            ) {
                // The change is applied to the tree before isAllSelected is read, so the icon uses
                // the updated state.
                mBindingV.popupGroupView.setItemSelected(treeItemGroup, isChecked)
                val isAllSelected = mBindingV.popupGroupView.isAllSelected()
                updateAllIcon(isAllSelected, selectedGroups)
            }
        })

        mBindingV.btnPopupConfirm.setOnClickListener {
            groupListener?.onGroup(mBindingV.llytGroupAll.isSelected, false, selectedGroups)
            // The listener gets the selection before the popup is dismissed.
            dismissCallback?.invoke()
        }
    }

    fun bindData(data: WrapperFilterListBean<FirstLevelSystem>?, dismiss: (() -> Unit)?) {
        dismissCallback = dismiss
        data?.beans?.let {
            mBindingV.popupGroupView.setData(it)
        }
        // Null data leaves the toggle off with the unselected icon.
        updateAllIcon(data?.all ?: false, data?.beans)
    }

    fun setClickListener(listener: GroupListener<FirstLevelSystem>) {
        groupListener = listener
    }

    private fun updateAllIcon(isSelectedAll: Boolean, groups: List<SystemLevelGroup<*>>? = null) {
        mBindingV.llytGroupAll.isSelected = isSelectedAll
        if (isSelectedAll) {
            mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_selected)
        } else {
            // Partial state: some group or one of its children is selected
            val hasSelectedItem =
                groups?.any { it.isSelected || it.children?.any { item -> item.isSelected } ?: false }
            // For example, with the toggle off and one child checked, any is true and the partial
            // icon is shown.
            if (hasSelectedItem == true) {
                mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_selected_all)
            } else {
                mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_unselected)
            }
        }
    }
}
