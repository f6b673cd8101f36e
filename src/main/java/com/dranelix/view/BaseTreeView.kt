/*
 * Hosts a tree list in a RecyclerView and keeps selection flags on the data objects of its items.
 * loadItems turns raw data into tree items with TreeItemBuilder and hands them to a
 * TreeRecyclerAdapter created in SHOW_EXPAND mode. The same item list is kept in items, so later
 * calls can walk the first level groups and their children. The selection methods change
 * isSelected, hasSelectedChild and canSelected on TreeItemData objects and then redraw the whole
 * list, so they only have an effect after loadItems has run.
 */
package com.dranelix.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tree.adapter.BaseTreeAdapter
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.adpater.TreeRecyclerType
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemData
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.databinding.ViewGroupBinding
import com.ralsadex.raltavel.view.BaseView
import tree.TreeItemBuilder

/**
 * Subclasses choose T, the data type that forEachData and the selection queries hand back; because
 * T is erased, each as? T cast only checks against TreeItemData.
 */
abstract class BaseTreeView<T : TreeItemData> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseView<ViewGroupBinding>(context, attrs, defStyleAttr) {
    /**
     * Null until loadItems runs; until then every traversal does nothing, the list queries return
     * empty lists and isAllSelected returns true.
     */
    protected var items: List<TreeItem<out Any>>? = null
    protected val treeRecyclerAdapter: TreeRecyclerAdapter =
        TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)

    /**
     * Runs after the property initializers above, so treeRecyclerAdapter already exists when it is
     * attached to the list.
     */
    init {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mBindingV.popupRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator().apply {
                addDuration = 120
                // Removed rows, such as those of a collapsed group, vanish at once, while added
                // and changed rows animate for 120 ms.
                removeDuration = 0
                changeDuration = 120
            }
            adapter = treeRecyclerAdapter
        }
    }

    /**
     * Replaces the whole item list; the adapter gets the same list that the traversals in this
     * class read.
     */
    protected open fun loadItems(data: List<Any?>) {
        items = TreeItemBuilder.createItems(data)
        items?.let { treeRecyclerAdapter.itemManager.replaceItems(it) }
    }

    // 遍历第一层分组及其子项的数据
    protected fun forEachData(block: (T) -> Unit) {
        // Only top level group items are visited, together with every child their getAllChilds
        // returns; top level items that are not groups are skipped.
        items?.forEach { item ->
            if (item is TreeItemGroup) {
                (item.data as? T)?.let { block(it) }

                item.getAllChilds()?.forEach { child ->
                    (child.data as? T)?.let { block(it) }
                }
            }
        }
    }

    /**
     * 选择第一层level的
     * **/
    fun setItemSelected(item: TreeItem<*>, isSelected: Boolean) {
        val data = (item.data as? TreeItemData) ?: return
        // Parent and child states are linked only for data with contactParentChild set; for any
        // other data nothing changes.
        if (!data.contactParentChild) return
        //取消选择的时候首先取消 hasSelectedChild 的选中
        if (!isSelected) data.hasSelectedChild = false
        // A group copies the new state to all of its children, then its own parent is recomputed
        // from its siblings; only one level up is updated.
        if (item is TreeItemGroup) {
            setChildrenSelected(item, isSelected)
        }
        updateParentState(item)
    }

    private fun setChildrenSelected(parentItem: TreeItemGroup<*>, isSelected: Boolean) {
        parentItem.getAllChilds()?.forEach { child ->
            (child.data as? TreeItemData)?.apply {
                this.isSelected = isSelected
            }
        }
        refresh()
    }

    private fun updateParentState(childItem: TreeItem<*>) {
        val parentItem = childItem.getParentItem() ?: return

        // 获取所有子项
        val childrenItems = parentItem.getAllChilds() ?: return
        if (childrenItems.isEmpty()) return

        // 判断子项状态
        var allSelected = true
        var hasChildSelected = false

        // Example: with two children, one selected and one not, allSelected ends false and
        // hasChildSelected true, so the parent is cleared but keeps hasSelectedChild. A child
        // whose data is not TreeItemData counts as not selected.
        childrenItems.forEach { child ->
            val test = (child.data as? TreeItemData)
            val selected = test?.isSelected == true
            allSelected = allSelected && selected
            hasChildSelected = hasChildSelected || selected
        }

        // 更新父项状态
        (parentItem.data as? TreeItemData)?.apply {
            isSelected = allSelected
            hasSelectedChild = hasChildSelected
        }

        refresh()
    }

    /**
     * Redraws every row, since one selection change can touch many items at once.
     */
    fun refresh() {
        treeRecyclerAdapter.notifyDataSetChanged()
    }

    /**
     * 所有需要被选中的设备
     * **/
    fun getAllSelected(): List<T> {
        // Collects selected groups and selected children alike, in tree order.
        val list = mutableListOf<T>()
        forEachData {
            if (it.isSelected) list.add(it)
        }
        return list
    }

    /**
     * 是否全部选中
     * **/
    fun isAllSelected(): Boolean {
        var allSelected = true
        forEachData {
            if (!it.isSelected) allSelected = false
        }
        return allSelected
    }

    /**
     * 全选
     * **/
    fun selectAll() {
        forEachData {
            it.isSelected = true
        }
        refresh()
    }

    /**
     * 清空所有选中
     * **/
    fun clearSelection() {
        forEachData {
            it.isSelected = false
            it.hasSelectedChild = false
        }
        refresh()
    }

    /**
     * 开启选择，并设置是否需要选中所有子级
     * **/
    fun setNeedSelectAllChild(isNeedSelectAllChild: Boolean) {
        // Groups and their children both become selectable and get the same needSelectAllChild
        // value.
        items?.forEach {
            if (it !is TreeItemGroup) return@forEach
            it.getAllChilds()?.takeIf { v -> v.isNotEmpty() }?.onEach { n ->
                (n.data as? TreeItemData)?.canSelected = true
                (n.data as? TreeItemData)?.needSelectAllChild = isNeedSelectAllChild
            }
            (it.data as? TreeItemData)?.canSelected = true
            (it.data as? TreeItemData)?.needSelectAllChild = isNeedSelectAllChild
        }
        treeRecyclerAdapter.notifyDataSetChanged()
    }

    /**
     * 禁止所有的选中
     * **/
    fun disableAllSelection() {
        // Clears canSelected and isSelected on groups and children but leaves hasSelectedChild as
        // it is.
        items?.forEach {
            if (it !is TreeItemGroup) return@forEach
            it.getAllChilds()?.takeIf { v -> v.isNotEmpty() }?.onEach { n ->
                (n.data as? TreeItemData)?.canSelected = false
                (n.data as? TreeItemData)?.isSelected = false
            }
            (it.data as? TreeItemData)?.canSelected = false
            (it.data as? TreeItemData)?.isSelected = false
        }
        // 刷新 UI，使禁用状态立即生效
        refresh()
    }

    fun setSelectedListener(selectedListener: BaseTreeAdapter.CheckChangeListener) {
        treeRecyclerAdapter.itemManager.checkListener = selectedListener
    }

    /**
     * 获取第一层是选中的item，或者第一层是未选中但是子级下有一个被选中的
     * **/
    fun getFirstSelectedOrHasChildSelected(): MutableList<T> {
        // Only top level groups are checked, and their children are never added. A group counts
        // when it is selected itself or has hasSelectedChild set.
        val list = mutableListOf<T>()
        items?.onEach {
            if (it is TreeItemGroup) {
                (it.data as? T)?.let { item ->
                    if (item.isSelected || item.hasSelectedChild) {
                        list.add(item)
                    }
                }
            }
        }
        return list
    }
}
