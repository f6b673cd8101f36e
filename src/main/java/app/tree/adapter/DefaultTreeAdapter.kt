package app.tree.adapter

import com.baozi.treerecyclerview.base.BaseRecyclerAdapter

open class DefaultTreeAdapter(adapter: BaseRecyclerAdapter) : BaseTreeAdapter(adapter) {
    /**
     * This is the recycler adapter's own list, so mutating it changes the adapter data directly.
     */
    protected val items: MutableList<Any?>
        get() = recyclerAdapter.data

    protected fun setItems(items: List<Any?>) {
        recyclerAdapter.setData(items)
    }

    protected fun notifyIfSizeEquals(size: Int) {
        val listData = items
        if (listData.size == size) {
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    override fun replaceItems(items: List<Any?>) {
        // A mutable copy lets later insertItems and removeItems edit the list in place.
        setItems(items.toMutableList())
        notifyDataChanged()
    }

    override fun insertItems(index: Int, items: List<Any?>) {
        val listData = this.items
        listData.addAll(index, items)
        if (dataAttached) {
            // The inserted range is reported at the mapped row. The row before it is then rebound,
            // or row 0 when inserting at the start.
            var pos = mapPosition(index)
            recyclerAdapter.notifyItemRangeInserted(pos, items.size)
            pos = if (pos > 0) pos - 1 else 0
            recyclerAdapter.notifyItemChanged(pos)
        } else {
            notifyDataChanged()
        }
    }

    override fun getItem(position: Int): Any? {
        val listData = items
        return listData.getOrNull(position)
    }

    override fun indexOfItem(item: Any?): Int {
        val listData = items
        return listData.indexOf(item)
    }

    override fun removeItems(items: List<Any?>) {
        val firstItem = items.firstOrNull()
        // The start index is taken before removal, so the removed items are treated as one run
        // beginning at the first item. If the first item is absent or the list is empty, the index
        // falls back to 0.
        var index = this.items.indexOf(firstItem)
        if (index < 0 || index >= this.items.size) {
            index = 0
        }
        this.items.removeAll(items)
        if (dataAttached) {
            recyclerAdapter.notifyItemRangeRemoved(index, items.size)
            // Forces a full refresh once the list has become empty.
            notifyIfSizeEquals(0)
            index = if (index > 0) index - 1 else 0
            // Rebinds everything from one row before the removal to the end. For example, removing
            // 2 of 10 items at index 4 leaves 8 items, giving a range from 3 with count 5.
            recyclerAdapter.notifyItemRangeChanged(index, this.items.size - index)
        } else {
            notifyDataChanged()
        }
    }
}
