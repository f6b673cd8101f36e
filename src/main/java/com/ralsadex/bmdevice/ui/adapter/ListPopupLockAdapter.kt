/*
 * Lists lock items as toggleable rows for a popup, keeping each row's selection on the item's
 * isSelected flag. A row tap flips the view's selected state, copies it into the item and tells
 * the listener the full list, the tapped item, its position and whether all items are now
 * selected. clearSelected and selectAll rewrite every flag and then redraw the whole list.
 */
package com.ralsadex.bmdevice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevice.model.bean.LockData
import com.ralsadex.bmdeviceui.databinding.ItemListPopuBinding

class ListPopupLockAdapter(val listener: LockSelectionListener) : BaseVBAdapter<LockData, BaseVBViewHolder<LockData,ViewBinding>>() {

    /**
     * 清除所有选中项
     */
    fun clearSelected() {
        data?.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * 获取已经选中的数据
     */
    fun getSelected(): MutableList<LockData> =
        data.filter { it.isSelected }.toMutableList()

    /**
     * 检测是否全部选中
     */
    fun isSelectedAll(): Boolean = data.none { !it.isSelected }

    /**
     * 选中所有
     */
    fun selectAll() {
        data?.forEach {
            it.isSelected = true
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<LockData, ViewBinding> {
       // The cast widens the holder's concrete binding type to the adapter's ViewBinding type
       // argument.
       return ListPopupLockViewHolder(parent) as BaseVBViewHolder<LockData, ViewBinding>
    }

    inner class ListPopupLockViewHolder(parent: ViewGroup): BaseVBViewHolder<LockData, ItemListPopuBinding>(
            ItemListPopuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) {
        override fun bindUI(data: LockData, position: Int) {
            binding.llytGroupAll.isSelected = data.isSelected
            binding.llytGroupAll.setOnClickListener {
                // Flipping the view before the item keeps both in step, so no redraw is needed
                // after a tap.
                binding.llytGroupAll.isSelected = !binding.llytGroupAll.isSelected
                data.isSelected = binding.llytGroupAll.isSelected
                listener.onLockSelected(this@ListPopupLockAdapter.data, data, position, isSelectedAll())
            }
            binding.tvListpopuName.text = data.lockName
        }
    }


    interface LockSelectionListener {
        fun onLockSelected(listData: List<LockData>?, item: LockData, position: Int, allSelected: Boolean)
    }
}
