/*
 * Renders a second-level system row under a first-level group and lets a tap toggle its selection.
 * Each bind compares this item's parent with the next row's parent to draw the row as the middle
 * or the closing piece of the group card. It also shows the name and device count, and sets the
 * check icon from isSelected.
 */
package com.ralsadex.bmdevice.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.R
import com.ralsadex.bmdevice.model.bean.SecondLevelSystem
import treeutil.TreeItemUtils

class SystemSecondLevelItem : TreeItem<SecondLevelSystem>() {

    override fun getLayoutId(): Int {
        return R.layout.item_group_third
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // This row is the last of its group when the next row belongs to another parent
        val currentParent = TreeItemUtils.findParentItem(this)
        val nextItemParent = TreeItemUtils.findParentItem(itemManager?.getItem(position + 1))
        val bottomLineView: View = viewHolder.itemView.findViewById(R.id.view_third_bottom_line)
        // Example: with children A and B under one group, A sees B's matching parent and gets the
        // center background with a divider. B is followed by another group's row, so it gets the
        // bottom half with no divider.
        if (currentParent != nextItemParent) {
            viewHolder.itemView.background =
                context.getDrawable(R.drawable.bg_device_group_bottom_half)
            bottomLineView.visibility = View.GONE
        } else {
            viewHolder.itemView.background =
                context.getDrawable(R.drawable.bg_device_group_center_half)
            bottomLineView.visibility = View.VISIBLE
        }
        val iv = viewHolder.itemView.findViewById<ImageView>(R.id.iv_third_check)
        val tvDeviceName: TextView? = viewHolder.itemView.findViewById(R.id.tv_third_name)
        val tvDeviceCount = viewHolder.itemView.findViewById<TextView>(R.id.tv_device_count)
        val groupInfo = data
        if (groupInfo != null) {
            iv.setImageResource(
                if (groupInfo.isSelected) {
                    R.drawable.ic_group_selected
                } else {
                    R.drawable.ic_group_unselected
                }
            )
            tvDeviceName?.run {
                text = groupInfo.name.orEmpty()
            }
            val deviceCount = groupInfo.deviceCount
            tvDeviceCount.text = deviceCount.toString()
        }
        viewHolder.itemView.setOnClickListener {
            // A null bean counts as unselected, so checked becomes true. The icon follows checked
            // even when data is null. Unlike the first-level row, the listener is told the new
            // state after the icon is redrawn.
            val checked = data?.isSelected != true
            data?.isSelected = checked
            iv?.setImageResource(
                if (checked) {
                    R.drawable.ic_group_selected
                } else {
                    R.drawable.ic_group_unselected
                }
            )
            itemManager?.getCheckListener()
                ?.onCheckChanged(checked, this@SystemSecondLevelItem, position)
        }
    }

}
