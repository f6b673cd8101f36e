/*
 * Drives a category filter popup: a RecyclerView of DeviceFilterData rows from
 * ListCategoryAdapter, plus an "all" row whose selected flag and ivAllGroup icon are set by
 * refreshGroupState. bindData loads the adapter and restores the saved all flag. Item toggles, the
 * all row and Reset go through refreshGroupState. Confirm reports the all flag and the adapter's
 * selection to the GroupListener, then invokes the dismiss callback.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranelix.R
import com.ralsadex.raltavel.view.BaseView
import com.ralsadex.bmdevice.model.bean.DeviceFilterData
import com.ralsadex.bmdevice.model.bean.WrapperFilterListBean
import com.ralsadex.bmdevice.ui.adapter.ListCategoryAdapter
import com.ralsadex.bmdevice.utils.GroupListener
import com.ralsadex.bmdeviceui.databinding.ViewCategoryPopupBinding
import selection.CategorySelection

class ListCategoryPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ViewCategoryPopupBinding>(context, attrs, defStyleAttr) {
    private var dismissCallback: (() -> Unit)? = null
    var mListCategoryAdapter = ListCategoryAdapter(object : ListCategoryAdapter.CategorySelectionListener {
        override fun onCategorySelected(list: List<DeviceFilterData>?, curData: DeviceFilterData, position: Int, isSelected: Boolean) {
            // The toggled item's new state is passed as the all flag. When it is false, the list
            // decides the icon.
            refreshGroupState(isSelected, list)
        }
    })

    private var clickListener: GroupListener<DeviceFilterData>? = null

    fun setClickListener(listener: GroupListener<DeviceFilterData>) {
        clickListener = listener
    }

    /**
     * 获取当前的分组选择状态
     */
    fun getSelected(): CategorySelection {
        return CategorySelection(mBindingV.llytGroupAll.isSelected,mListCategoryAdapter.getSelected() )
    }

    fun bindData(wrapperBean: WrapperFilterListBean<DeviceFilterData>?, dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
        // Runs before the null check on the wrapper, so a null wrapper leaves both the list and
        // the icon as they were.
        wrapperBean?.beans?.let {
            mListCategoryAdapter.addDataListWithClear(it)
        }
        wrapperBean ?: return
        refreshGroupState(wrapperBean.all, wrapperBean.beans)
    }

    private fun refreshGroupState(all: Boolean, list: List<DeviceFilterData>?) {
        mBindingV.llytGroupAll.isSelected = all
        if (all) {
            mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_selected)
        } else {
            // The first row with isSelect decides the icon. None, or a null list, gives
            // ic_group_unselected; any such row gives ic_group_selected_all.
            val selected = list?.firstOrNull { it.isSelect }
            if (selected == null) {
                mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_unselected)
            } else {
                mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_selected_all)
            }
        }
    }

    init {
        mBindingV.popupRecyclerView.layoutManager = LinearLayoutManager(context)
        mBindingV.popupRecyclerView.itemAnimator = DefaultItemAnimator()
        mBindingV.popupRecyclerView.adapter = mListCategoryAdapter
        mBindingV.llytGroupAll.setOnClickListener {
            val selected = !it.isSelected
            // The list is passed as null, so unselecting all always shows ic_group_unselected
            // whatever the rows hold. The icon is set before the adapter is updated.
            refreshGroupState(selected,null)
            if (selected) {
                mListCategoryAdapter.selectAll()
            } else {
                mListCategoryAdapter.clearSelected()
            }
        }
        mBindingV.btnPopupReset.setOnClickListener {
            refreshGroupState(false,null)
            mListCategoryAdapter.clearSelected()
        }
        mBindingV.btnPopupConfirm.setOnClickListener {
            clickListener?.onGroup(
                mBindingV.llytGroupAll.isSelected,
                false,
                mListCategoryAdapter.getSelected()
            )
            dismissCallback?.invoke()
        }
    }
}
