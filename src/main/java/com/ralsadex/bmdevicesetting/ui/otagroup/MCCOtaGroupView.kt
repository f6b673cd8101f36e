/*
 * Hosts the OTA device tree in a vertical RecyclerView backed by a single TreeRecyclerAdapter.
 * setItems turns raw beans into tree items and replaces the adapter's content. refresh rebinds
 * every visible row. setElementViewClickListener installs the listener that the tree items call
 * when their buttons are tapped.
 */
package com.ralsadex.bmdevicesetting.ui.otagroup

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.adpater.TreeRecyclerType
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.databinding.ViewGroupBinding
import com.ralsadex.raltavel.view.BaseView
import tree.TreeItemBuilder
import app.tree.adapter.BaseTreeAdapter

class MCCOtaGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ViewGroupBinding>(context, attrs, defStyleAttr) {
    private var items: List<TreeItem<*>>? = null
    private val adapter: TreeRecyclerAdapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)

    init {
        mBindingV.popupRecyclerView.layoutManager = LinearLayoutManager(this.context)
        // Removals run without animation, while additions and changes take 120 ms.
        mBindingV.popupRecyclerView.itemAnimator = DefaultItemAnimator().apply {
            addDuration = 120
            removeDuration = 0
            changeDuration = 120
        }
        mBindingV.popupRecyclerView.adapter = adapter
    }

    fun setItems(data: List<Any>) {
        adapter.itemManager.setSelectable(false)
        items = TreeItemBuilder.createItems(data)
        items?.let {
            adapter.itemManager.replaceItems(it)
        }
    }

    /**
     * Rows re-read their beans on bind, so changing bean fields and then calling this updates the
     * status views without rebuilding the tree.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    fun setElementViewClickListener(elementViewClickListener: BaseTreeAdapter.ItemActionListener) {
        adapter.itemManager.setActionListener(elementViewClickListener)
    }
}
