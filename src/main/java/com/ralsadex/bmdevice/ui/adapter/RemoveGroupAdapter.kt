/*
 * Displays read-only rows that pair each device's name with the names of the groups it belongs to.
 * The holder sets no click listeners, so the adapter only renders the data it is given.
 */
package com.ralsadex.bmdevice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ZalleNia.R.string
import com.dallatec.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevice.model.bean.DeviceCheckGroupItem
import com.ralsadex.bmdeviceui.databinding.ItemDialogRemoveGroupBinding

class RemoveGroupAdapter : BaseVBAdapter<DeviceCheckGroupItem, BaseVBViewHolder<DeviceCheckGroupItem,ViewBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<DeviceCheckGroupItem, ViewBinding> {
        return ListPopupGateWaysViewHolder(parent) as BaseVBViewHolder<DeviceCheckGroupItem, ViewBinding>
    }

    inner class ListPopupGateWaysViewHolder(parent: ViewGroup): BaseVBViewHolder<DeviceCheckGroupItem, ItemDialogRemoveGroupBinding>(
            ItemDialogRemoveGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) {
        override fun bindUI(data: DeviceCheckGroupItem, position: Int) {
            binding.tvDeviceName.text = data.deviceName
            val groups = data.groups
            // A null group list and an empty one both take the fallback branch.
            if (!groups.isNullOrEmpty()) {
                val groupList = groups.map { it.groupName }
                // Names are joined with the ideographic comma, so groups named A and B show as
                // "A、B" and a single group shows just its name.
                binding.tvDeviceGroup.text = groupList.joinToString("、")
                binding.tvDeviceGroup.setTextColor(itemView.context.getColor(R.color.main_text_color))
            } else {
                binding.tvDeviceGroup.text = itemView.context.getString(string.has_no_group)
                // Both branches set the text color because holders are reused, and a row that
                // showed groups before must not keep that color.
                binding.tvDeviceGroup.setTextColor(itemView.context.getColor(R.color.main_text_color_60))
            }
        }
    }
}
