/*
 * Implements the tree adapter operations directly on the list returned by recyclerAdapter.data.
 * When dataAttached is true it sends row-level insert, change and remove notifications at mapped
 * positions, and otherwise it sends a full refresh.
 */
package app.tree.adapter

import com.baozi.treerecyclerview.base.BaseRecyclerAdapter

open class DefaultTreeAdapter(adapter: BaseRecyclerAdapter) : BaseTreeAdapter(adapter) {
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

    /**
     * Copies the caller's list into a new mutable list before setData, since later inserts and
     * removals change the list in place.
     */
    override fun replaceItems(items: List<Any?>) {
        setItems(items.toMutableList())
        notifyDataChanged()
    }

    override fun insertItems(index: Int, items: List<Any?>) {
        val listData = this.items
        listData.addAll(index, items)
        if (dataAttached) {
            var pos = mapPosition(index)
            recyclerAdapter.notifyItemRangeInserted(pos, items.size)
            // Example with no mappers: inserting 2 items at index 3 notifies rows 3 and 4 as
            // inserted, then row 2 as changed; at index 0, row 0 is rebound.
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
        // Each occurrence is removed on its own and reported at its mapped row, so items need not
        // be contiguous or present. The index tracks the earliest removed position.
        var index = this.items.size
        if (dataAttached) {
            for (item in items) {
                var i = this.items.indexOf(item)
                while (i >= 0) {
                    index = minOf(index, i)
                    val pos = mapPosition(i)
                    this.items.removeAt(i)
                    recyclerAdapter.notifyItemRemoved(pos)
                    i = this.items.indexOf(item)
                }
            }
            // If the list is now empty, this also forces a full refresh.
            notifyIfSizeEquals(0)
            // Example: removing c from a, b, c, d gives index 2, then 1, so rows 1 and 2 of the
            // remaining three are rebound.
            index = if (index > 0) index - 1 else 0
            // Rebinds everything from one row before the earliest removal to the end.
            if (index < this.items.size) {
                recyclerAdapter.notifyItemRangeChanged(mapPosition(index), this.items.size - index)
            }
        } else {
            this.items.removeAll(items)
            notifyDataChanged()
        }
    }
}
