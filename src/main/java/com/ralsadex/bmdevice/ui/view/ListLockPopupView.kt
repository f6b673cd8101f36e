/*
 * Drives a lock filter popup: ListPopupLockAdapter fills the RecyclerView, and an "all" row with
 * the ivAllGroup icon summarises the selection through refreshGroupState. Confirm passes the all
 * flag, a fixed false and the adapter's selection to the GroupListener, then calls the dismiss
 * callback saved by bindData. getSelected builds a CategorySelection from the same live state, so
 * it includes choices not yet confirmed.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranelix.R
import com.ralsadex.raltavel.view.BaseView
import com.ralsadex.bmdevice.model.bean.LockData
import com.ralsadex.bmdevice.model.bean.WrapperFilterListBean
import com.ralsadex.bmdevice.ui.adapter.ListPopupLockAdapter
import com.ralsadex.bmdevice.utils.GroupListener
import com.ralsadex.bmdeviceui.databinding.ViewListPopupBinding
import selection.CategorySelection

class ListLockPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ViewListPopupBinding>(context, attrs, defStyleAttr) {
    private var dismissCallback: (() -> Unit)? = null
    var mListPopupLockAdapter = ListPopupLockAdapter(object : ListPopupLockAdapter.LockSelectionListener {
        override fun onLockSelected(list: List<LockData>?, curData: LockData, position: Int, isSelected: Boolean) {
            // An item's new selected state becomes the all flag. On deselect, whether any row in
            // the list still has isSelected decides between ic_group_unselected and
            // ic_group_selected_all.
            refreshGroupState(isSelected, list)
        }
    })

    private var clickListener: GroupListener<LockData>? = null

    fun setClickListener(listener: GroupListener<LockData>) {
        clickListener = listener
    }


    fun getSelected(): CategorySelection {
        return CategorySelection(mBindingV.llytGroupAll.isSelected, mListPopupLockAdapter.getSelected())
    }

    fun bindData(wrapperBean: WrapperFilterListBean<LockData>?, dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
        wrapperBean?.beans?.let {

            mListPopupLockAdapter.addDataListWithClear(it)
        }
        // A null wrapper stops here, before the icon is refreshed. A wrapper with null beans still
        // refreshes from its all flag, and with no list the icon is unselected unless all is true.
        wrapperBean ?: return
        refreshGroupState(wrapperBean.all, wrapperBean.beans)
    }

    private fun refreshGroupState(all: Boolean, list: List<LockData>?) {
        mBindingV.llytGroupAll.isSelected = all
        if (all) {
            mBindingV.ivAllGroup.setImageResource(R.drawable.ic_group_selected)
        } else {
            val selected = list?.firstOrNull { it.isSelected }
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
        mBindingV.popupRecyclerView.adapter = mListPopupLockAdapter
        mBindingV.llytGroupAll.setOnClickListener {
            val selected = !it.isSelected
            // The icon is set from the flag alone, before the adapter changes. The null list means
            // clearing always shows ic_group_unselected.
            refreshGroupState(selected, null)
            if (selected) {
                mListPopupLockAdapter.selectAll()
            } else {
                mListPopupLockAdapter.clearSelected()
            }
        }
        mBindingV.btnPopupReset.setOnClickListener {
            refreshGroupState(false, null)
            mListPopupLockAdapter.clearSelected()
        }
        mBindingV.btnPopupConfirm.setOnClickListener {
            clickListener?.onGroup(
                mBindingV.llytGroupAll.isSelected,
                false,
                mListPopupLockAdapter.getSelected()
            )
            dismissCallback?.invoke()
        }
    }
}
