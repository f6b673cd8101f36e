/*
 * Feeds device entries to list rows built by DeviceViewHolder, which receives this adapter so it
 * can use the edit-mode and selection state kept here. Selection is stored on each DeviceEntity's
 * isSelected flag, so edit-mode changes and bulk selection work by rewriting those flags across
 * the data list.
 */
package com.ralsadex.bmdevice.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevice.model.bean.DeviceEntity

class DeviceAdapter(val context: Context, val selectedListener: DeviceSelectionListener? = null)
    : BaseVBAdapter<DeviceEntity, BaseVBViewHolder<DeviceEntity, ViewBinding>>() {

    /**
     * Entering edit mode resets every entity's flag to false without redrawing; leaving it keeps
     * the flags as they are.
     */
    var inEditMode: Boolean = false
        set(value) {
            // Assigning the current value again does nothing, so existing selections survive it.
            if (field == value) return
            field = value
            if (value) { //进行编辑模式则清空选中
                clearOrSelectedAll(isSelected = false, isForce = false)
            }
        }

    /**
     * 获取选中的数据
     */
    fun getAllSelected(): MutableList<DeviceEntity> {
        val list = mutableListOf<DeviceEntity>()
        // Outside edit mode the result is always empty, whatever flags the entities carry.
        if (inEditMode) {
            data.forEach {
                if (it.isSelected) {
                    list.add(it)
                }
            }
        }
        return list
    }


    /**
     * 清除或全选
     * @param isSelected 设置全选还是全不选，true ：全选， false：不选
     */
    fun clearOrSelectedAll(isSelected: Boolean, isForce: Boolean = false) {
        data.forEach {
            it.isSelected = isSelected
        }
        // With isForce false only the model changes, so visible rows keep their old look until
        // they are rebound.
        if (isForce) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<DeviceEntity, ViewBinding> {
        return DeviceViewHolder(parent, this) as BaseVBViewHolder<DeviceEntity, ViewBinding>
    }



    /**
     * 列表选中接口
     */
    interface DeviceSelectionListener {
        fun onItemSelected(device: DeviceEntity, position: Int)
        fun onSelectionCleared()
    }
}
