/*
 * RecyclerView adapter base that owns the backing list and follows each change to it with the
 * matching notify call. Binding is delegated to BaseVBViewHolder: full binds go to bindUI, payload
 * binds go to update, and recycling goes to onViewRecycled. The attached RecyclerView is held only
 * between attach and detach, so holders can be looked up by position.
 */
package com.ralsadex.raltavel.adapter

import androidx.annotation.IntRange
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

abstract class BaseVBAdapter<BEAN, VH : BaseVBViewHolder<BEAN, *>>(val data: MutableList<BEAN> = mutableListOf()) :
    RecyclerView.Adapter<VH>() {

    protected var recyclerView: RecyclerView? = null

    /**
     * Returns null when the adapter is detached or when no holder is currently laid out for that
     * position.
     */
    fun findViewHolderByPosition(position: Int) = recyclerView?.findViewHolderForAdapterPosition(position)
    override fun getItemCount() = data.size

    /**
     * Throws for a position outside the list, whereas getItemOrNull returns null instead.
     */
    open fun getItem(@IntRange(from = 0) position: Int): BEAN {
        return data[position]
    }

    open fun getItemOrNull(@IntRange(from = 0) position: Int): BEAN? = data.getOrNull(position)

    override fun onViewRecycled(holder: VH) {
        holder.onViewRecycled()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindUI(data[position], position)
    }

    /**
     * An empty payload list means a full rebind through bindUI; otherwise only update runs, with
     * the payloads.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // can be overridden
            holder.update(data[position], position, payloads)
        }
    }

    fun addData(@NonNull bean: BEAN) {
        this.data.add(bean)
        // The inserted index is the last slot; for example, a size of 3 after adding means
        // position 2.
        notifyItemInserted(this.data.size - 1)
        this.compatibilityDataSizeChanged(1)
    }

    fun addData(@IntRange(from = 0) position: Int, bean: BEAN) {
        this.data.add(position, bean)
        notifyItemInserted(position)
        this.compatibilityDataSizeChanged(1)
    }

    open fun addDataList(beans: List<BEAN>) {
        if (beans.isEmpty()) {
            // An empty batch still refreshes everything, so after singleClear in
            // addDataListWithClear the emptied list is shown.
            this.notifyDataSetChanged()
            return
        }
        this.data.addAll(beans)
        // The inserted range starts at the old size: with 4 items and 2 added, the size becomes 6
        // and the range is (4, 2).
        notifyItemRangeInserted(this.data.size - beans.size, beans.size)
        compatibilityDataSizeChanged(beans.size)
    }

    open fun addDataListWithClear(@NonNull beans: List<BEAN>) {
        singleClear()
        addDataList(beans)
    }

    /**
     * Forces a full refresh only when the list now holds exactly size items. That happens when an
     * add of that many found the list empty, or when a removal passes 0 and leaves the list empty.
     */
    protected fun compatibilityDataSizeChanged(size: Int) {
        val dataSize: Int = data.size
        if (dataSize == size) {
            notifyDataSetChanged()
        }
    }

    /**
     * Matches with equals through indexOf and returns the first match; a null item or an empty
     * list gives -1.
     */
    open fun getItemPosition(item: BEAN?): Int {
        return if (item != null && data.isNotEmpty()) {
            data.indexOf(item)
        } else {
            -1
        }
    }

    open fun remove(data: BEAN) {
        // Only the first equal element is removed, and an item not in the list is ignored.
        val index = this.data.indexOf(data)
        if (index == -1) {
            return
        }
        this.removeAt(index)
    }

    open fun removeAt(@IntRange(from = 0) position: Int) {
        // Positions at or past the end are ignored.
        if (position >= data.size) {
            return
        }
        this.data.removeAt(position)
        this.notifyItemRemoved(position)
        this.compatibilityDataSizeChanged(0)
        // Rebinds every item after the removed one so each gets its current position. For example,
        // removing index 1 of 5 refreshes the range (1, 3).
        this.notifyItemRangeChanged(position, this.data.size - position)
    }

    fun clear() {
        singleClear()
        notifyDataSetChanged()
    }

    /**
     * Clears without notifying, so the caller must send a notification, as clear and
     * addDataListWithClear do.
     */
    fun singleClear() {
        data.clear()
    }
}
