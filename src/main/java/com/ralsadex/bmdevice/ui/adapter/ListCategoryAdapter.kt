/*
 * Shows filter categories as toggleable rows, with each row's state kept on the item's isSelect
 * flag. A tap flips the row view's selected state, copies it into the item, and then reports the
 * whole list, the tapped item, its position and whether everything is now selected to the
 * listener. The bulk methods rewrite every flag and redraw all rows, while a tap redraws nothing
 * because the view already shows the new state.
 */
package com.ralsadex.bmdevice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevice.model.bean.DeviceFilterData
import com.ralsadex.bmdeviceui.databinding.ItemListPopuWithBgBinding

class ListCategoryAdapter(val listener: CategorySelectionListener) : BaseVBAdapter<DeviceFilterData, BaseVBViewHolder<DeviceFilterData, ItemListPopuWithBgBinding>>() {

    /**
     * 清除所有选中项
     */
    fun clearSelected() {
        data?.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    /**
     * 获取已经选中的数据
     */
    fun getSelected(): MutableList<DeviceFilterData> =
        data.filter { it.isSelect }.toMutableList()

    /**
     * 检测是否全部选中
     */
    fun isSelectedAll(): Boolean = data.none { !it.isSelect }

    /**
     * 选中所有
     */
    fun selectAll() {
        data?.forEach {
            it.isSelect = true
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<DeviceFilterData, ItemListPopuWithBgBinding> {
        return ListCategoryVH(parent)
    }

    inner class ListCategoryVH(parent: ViewGroup): BaseVBViewHolder<DeviceFilterData, ItemListPopuWithBgBinding>(
        ItemListPopuWithBgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        override fun bindUI(data: DeviceFilterData, position: Int) {
            binding.tvListpopuName.text = data.categoryName
            binding.llytGroupAll.isSelected = data.isSelect
            binding.llytGroupAll.setOnClickListener {
                // The view is flipped first and its state copied into the item, so row and model
                // agree without a rebind.
                binding.llytGroupAll.isSelected = !binding.llytGroupAll.isSelected
                data.isSelect = binding.llytGroupAll.isSelected
                // The adapter's whole data list is passed here, not the bound item that shadows
                // the name inside this holder.
                listener.onCategorySelected(this@ListCategoryAdapter.data, data, position, isSelectedAll())
            }
        }
    }

    interface CategorySelectionListener {
        /**
         * @param listData 所有数据
         * @param item 当前选中项
         * @param position 当前选中位置
         * @param allSelected 判断是否已经全部选中
         */
        fun onCategorySelected(listData: List<DeviceFilterData>?,  item: DeviceFilterData, position: Int, allSelected: Boolean)
    }
}
