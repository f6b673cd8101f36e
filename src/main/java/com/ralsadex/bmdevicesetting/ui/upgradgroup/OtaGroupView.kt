/*
 * Wraps a RecyclerView in a binding-backed custom view and shows OTA data as a tree list. setData
 * turns raw data into tree items with TreeItemBuilder and hands them to the adapter's item
 * manager. setElementViewClickListener stores the listener on that same manager, and rows read it
 * when they are clicked. refresh rebinds the rows, so they re-read the items they already hold.
 */
package com.ralsadex.bmdevicesetting.ui.upgradgroup

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tree.adapter.BaseTreeAdapter
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.adpater.c
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.databinding.ViewGroupBinding
import com.ralsadex.raltavel.view.BaseView
import tree.TreeItemBuilder

class OtaGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView<ViewGroupBinding>(context, attrs, defStyleAttr) {

    private var groupedData: MutableList<TreeItem<*>>? = null
    private val adapter = TreeRecyclerAdapter(c.SHOW_ALL)

    init {
        mBindingV.popupRecyclerView.layoutManager = LinearLayoutManager(context)
        val listAnimator = DefaultItemAnimator()
        listAnimator.addDuration = 120
        // Rows that are removed vanish at once, while added and changed rows animate for 120 ms.
        listAnimator.removeDuration = 0
        listAnimator.changeDuration = 120
        mBindingV.popupRecyclerView.itemAnimator = listAnimator
        mBindingV.popupRecyclerView.adapter = adapter
    }
    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        mBindingV.popupRecyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * 适配器分组展示
     * 展示分类展开列表
     */
    fun setData(data: List<*>) {
        // Selection is switched off again on every call, before the items are replaced.
        adapter.itemManager.isSelectable = false
        val items = TreeItemBuilder.createItems(data)
        groupedData = items
        // If the builder returns null, the rows that were showing before are kept.
        if (items != null) {
            adapter.itemManager.replaceItems(items)
        }
    }

    /**
     * 刷新列表数据
     */
    fun refresh() {
        // Rebinds every row, which runs onBindViewHolder again against whatever data each item
        // currently holds.
        adapter.notifyDataSetChanged()
    }

    /**
     * Rows look this listener up at the moment they are tapped, so it can be set before or after
     * setData.
     */
    fun setElementViewClickListener(elementViewClickListener: BaseTreeAdapter.ItemActionListener) {
        adapter.itemManager.actionListener = elementViewClickListener
    }
}
