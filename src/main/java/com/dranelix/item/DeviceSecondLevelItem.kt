/*
 * Draws a second-level device group row, which starts out expanded and uses its own layout ids
 * with the same bind steps as the top-level row. Expanding inserts only the direct children below
 * this row, and collapsing removes that same list without walking into nested groups. The row's
 * background is a middle or a bottom segment, chosen by comparing this row's root with the next
 * row's root. A grid adapter, created on first use, holds the devices and reports selection
 * changes through a forwarder that refreshes the manager and tells its selection listener.
 */
package com.dranelix.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.R
import com.dranelix.adapter.ChooseDeviceGroupAdapter
import com.dranelix.bean.DeviceBean
import com.dranelix.bean.DeviceSecondLevelGroup
import com.ralsadex.flexbox.FlexboxLayoutManager
import tree.TreeItemBuilder
import treeutil.TreeItemUtils

class DeviceSecondLevelItem : TreeItemGroup<DeviceSecondLevelGroup>() {

    // 二级分组
    private var canExpand = true
    /**
     * Created once on first use and reused by every bind, so a rebind only replaces the adapter's
     * data.
     */
    private val deviceAdapter by lazy {
        ChooseDeviceGroupAdapter(SelectionForwarder(this))
    }

    /**
     * Each callback asks the manager to redraw before reporting the change with this group; both
     * do nothing while the item has no manager.
     */
    private class SelectionForwarder(private val item: DeviceSecondLevelItem) : ChooseDeviceGroupAdapter.ItemSelectionListener {
        override fun onDeviceSelectChanged(data: DeviceBean, selected: Boolean) {
            item.itemManager?.notifyDataChanged()
            item.itemManager?.selectionListener?.onDeviceSelected(data, item, selected)
        }

        override fun onAllSelectChanged(devices: List<DeviceBean>, selected: Boolean) {
            item.itemManager?.notifyDataChanged()
            item.itemManager?.selectionListener?.onItemsSelected(item, devices, selected)
        }
    }


    /**
     * Because the flag starts true, the first bind shows the "up" indicator and lets the device
     * grid become visible.
     */
    init {
        isExpand = true
    }

    override fun getLayoutId(): Int = R.layout.item_group_with_device_second

    override fun isCanExpand(): Boolean {
        return canExpand
    }

    /**
     * A group with no children only clears its expanded flag.
     */
    override fun onCollapse() {
        val manager = itemManager ?: return
        val children = child
        if (children == null) {
            isExpand = false
            return
        }
        // Removes exactly the direct child list, which is the same list onExpand inserts.
        manager.removeItems(children)
    }

    override fun onExpand() {
        val manager = itemManager ?: return
        val children = child
        if (children == null) {
            isExpand = false
            return
        }
        // The first child lands at this row's index plus one.
        val position = manager.indexOfItem(this)
        manager.insertItems(position + 1, children)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val ctx = viewHolder.itemView.context
        // This row's root is compared with the next row's root to decide the background segment.
        val current = TreeItemUtils.findRootItem(this@DeviceSecondLevelItem)
        val treeItemManager = itemManager
        val nextRoot = TreeItemUtils.findRootItem(treeItemManager?.getItem(position + 1))
        val centerLine = viewHolder.itemView.findViewById<View>(R.id.view_second_center_line)
        val bottomLine = viewHolder.itemView.findViewById<View>(R.id.view_second_bottom_line)
        // the center line is only shown for a group without devices
        val concatHalfBottom = (data?.devices?.size ?: 0) == 0
        centerLine.visibility = if (concatHalfBottom) View.VISIBLE else View.GONE
        if (current != nextRoot) {
            // the next row belongs to another group, so the background ends here
            viewHolder.itemView.background = AppCompatResources.getDrawable(
                ctx,
                R.drawable.bg_device_group_bottom_half
            )
        } else {
            // The next row shares this root, so a middle segment is used and the block continues
            // below.
            viewHolder.itemView.background = AppCompatResources.getDrawable(
                ctx,
                R.drawable.bg_device_group_center_half
            )
        }
        val rvDevice = viewHolder.itemView.findViewById<RecyclerView>(R.id.rv_second_device)

        val flexLayoutManager = FlexboxLayoutManager(ctx)
        flexLayoutManager.flexDirection = 0 // row
        flexLayoutManager.flexWrap = 1 // wrap
        flexLayoutManager.justifyContent = 0 // flex start
        // A fresh layout manager is set on each bind, while the adapter stays the same.
        rvDevice.layoutManager = flexLayoutManager
        // 设置适配器
        rvDevice.adapter = deviceAdapter
        val ivSelectAll = viewHolder.itemView.findViewById<ImageView>(R.id.iv_second_check)
        val tvName = viewHolder.itemView.findViewById<TextView>(R.id.tv_second_name)
        val ivExpand = viewHolder.itemView.findViewById<ImageView>(R.id.iv_second_indicator)
        val tvDeviceNumber = viewHolder.itemView.findViewById<TextView>(R.id.tv_second_number)
        val tvEmpty = viewHolder.itemView.findViewById<TextView>(R.id.tv_second_empty)

        val item = data
        if (item != null) {
            // Used for both the checkbox icon and the adapter's initial select-all flag.
            val isSelectAll = item.isSelectAllDevice()
            ivSelectAll.setImageResource(item.getSelectStateIconRes(isSelectAll))
            tvName?.text = item.groupName

            val devices = item.devices
            when (devices.isNullOrEmpty()) {
                true -> {
                    tvName?.setTextColor(ctx.getColor(com.dallatec.R.color.main_text_color_60))
                }

                else -> {
                    tvName?.setTextColor(ctx.getColor(com.dallatec.R.color.main_text_color))
                }
            }
            // Null devices show a count of 0.
            tvDeviceNumber.text = "${item.devices?.size ?: 0}"

            ivExpand?.setImageResource(
                when (isExpand) {
                    true -> R.drawable.ic_group_indicator_right_up
                    else -> R.drawable.ic_group_indicator_right_down
                }
            )
            ivExpand.visibility = View.VISIBLE

            ivSelectAll.visibility = if (item.isCanSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The grid shows only when the group is expanded and has devices; an expanded group
            // with no devices shows the empty label instead.
            if (isExpand) {
                val isDeviceEmpty = item.devices.isNullOrEmpty()
                if (isDeviceEmpty) {
                    tvEmpty.visibility = View.VISIBLE
                    rvDevice.visibility = View.GONE
                } else {
                    tvEmpty.visibility = View.GONE
                    rvDevice.visibility = View.VISIBLE
                }
            } else {
                tvEmpty.visibility = View.GONE
                rvDevice.visibility = View.GONE
            }

            // The flag is set before the list is replaced; null devices leave the adapter's
            // earlier list in place.
            deviceAdapter.initSelectAllValue(isSelectAll)
            item.devices?.let {
                deviceAdapter.addDataListWithClear(it)
            }
        }
        ivSelectAll.setOnClickListener {
            // ignore further taps for 300 ms
            ivSelectAll.isClickable = false
            deviceAdapter.toggleSelectAll()
            // The delayed task puts clickability back on the view's message queue after the pause.
            ivSelectAll.postDelayed({ ivSelectAll.isClickable = true }, 300L)
        }

        ivExpand.setOnClickListener {
            onClick(viewHolder)
        }
    }

    override fun initChild(data: DeviceSecondLevelGroup): List<TreeItem<*>> {
        // Children are built from the group's children list, with this item passed to the builder.
        return TreeItemBuilder.createItems(data.children, null, this)
    }

    /**
     * Lets callers outside the row select all devices through the row's adapter.
     */
    fun onSelectAll() {
        deviceAdapter.selectedAll()
    }

    /**
     * Stores the value that isCanExpand reports.
     */
    override fun setCanExpand(isCanExpand: Boolean) {
        this.canExpand = isCanExpand
    }

}
