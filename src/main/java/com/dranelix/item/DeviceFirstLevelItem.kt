/*
 * Draws a top-level device group row in a tree list and keeps the list's visible rows in step with
 * whether the group is expanded. Expanding inserts the group's children below this row through the
 * item manager, together with the rows of any nested group that is itself expanded. Collapsing
 * removes a set computed the same way. Each bind sets up a nested wrapping grid backed by one
 * adapter held by the item, fills the grid with the group's devices, and picks a background by
 * checking which root the next row belongs to. Selection changes from the grid pass through a
 * forwarder that refreshes the manager and then tells the manager's selection listener.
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
import com.dranelix.bean.DeviceFirstLevelGroup
import com.ralsadex.flexbox.FlexboxLayoutManager
import tree.TreeItemBuilder
import treeutil.TreeItemUtils

class DeviceFirstLevelItem : TreeItemGroup<DeviceFirstLevelGroup>() {

    /**
     * Read by isCanExpand and changed only through setCanExpand; it is true until a caller sets
     * it.
     */
    private var canExpand = true
    /**
     * Built on first use, from a bind or from onSelectAll, then kept for the item's lifetime, so
     * each rebind replaces the adapter's data instead of building a new adapter.
     */
    private val deviceAdapter by lazy {
        ChooseDeviceGroupAdapter(SelectionForwarder(this))
    }

    /**
     * Each callback first asks the manager to redraw its rows, so icons such as the select-all
     * state can update, and then reports the change with this group attached; both do nothing
     * while the item has no manager.
     */
    private class SelectionForwarder(private val item: DeviceFirstLevelItem) : ChooseDeviceGroupAdapter.ItemSelectionListener {
        override fun onDeviceSelectChanged(data: DeviceBean, selected: Boolean) {
            item.itemManager?.notifyDataChanged()
            item.itemManager?.selectionListener?.onDeviceSelected(data, item, selected)
        }

        override fun onAllSelectChanged(devices: List<DeviceBean>, selected: Boolean) {
            item.itemManager?.notifyDataChanged()
            item.itemManager?.selectionListener?.onItemsSelected(item, devices, selected)
        }
    }


    override fun getLayoutId(): Int = R.layout.item_group_with_device_first

    override fun isCanExpand(): Boolean {
        return canExpand
    }

    /**
     * When there are no children, only the expanded flag is cleared and no rows are removed.
     */
    override fun onCollapse() {
        val manager = itemManager ?: return
        val children = child
        if (children == null) {
            isExpand = false
            return
        }
        // The removed set must match what onExpand inserted; otherwise rows of nested expanded
        // groups would stay behind in the list.
        manager.removeItems(collectVisibleRows(children))
    }

    /**
     * The given rows, each followed by the rows of any expanded group among them, in list order.
     */
    private fun collectVisibleRows(items: List<TreeItem<*>>): List<TreeItem<*>> {
        val rows = ArrayList<TreeItem<*>>()
        for (row in items) {
            rows.add(row)
            // Example: children [A, B] where B is an expanded group with children [B1, B2] give
            // [A, B, B1, B2], while a collapsed B gives [A, B]; the recursion reaches any depth.
            if (row is TreeItemGroup<*> && row.isExpand) {
                row.child?.let { rows.addAll(collectVisibleRows(it)) }
            }
        }
        return rows
    }

    override fun onExpand() {
        val manager = itemManager ?: return
        val children = child
        if (children == null) {
            isExpand = false
            return
        }
        // Children go straight after this row, so a group at index 3 places its first child at
        // index 4.
        val position = manager.indexOfItem(this)
        manager.insertItems(position + 1, collectVisibleRows(children))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val ctx = viewHolder.itemView.context
        val treeItemManager = itemManager
        // The row after this one decides the background shape.
        val nextRoot = TreeItemUtils.findRootItem(treeItemManager?.getItem(position + 1))
        val bottomLine = viewHolder.itemView.findViewById<View>(R.id.view_first_bottom_line)
        val centerLine = viewHolder.itemView.findViewById<View>(R.id.view_first_center_line)
        // the center line is only shown for a group without devices
        val concatHalfBottom = (data?.devices?.size ?: 0) == 0
        centerLine.visibility = if (concatHalfBottom) View.VISIBLE else View.GONE
        // When the next row has a different root, this row gets a self-contained background.
        if (nextRoot != this) {
            viewHolder.itemView.background = AppCompatResources.getDrawable(
                ctx,
                R.drawable.bg_device_group_full
            )
        } else {
            // the next row belongs to this group, so the background continues below
            viewHolder.itemView.background = AppCompatResources.getDrawable(
                ctx,
                R.drawable.bg_device_group_top_half
            )
        }
        val ivSelectAll = viewHolder.itemView.findViewById<ImageView>(R.id.iv_first_check)
        val tvName = viewHolder.itemView.findViewById<TextView>(R.id.tv_first_name)
        val ivExpand = viewHolder.itemView.findViewById<ImageView>(R.id.iv_first_indicator)
        val tvDeviceNumber = viewHolder.itemView.findViewById<TextView>(R.id.tv_first_number)
        val tvEmpty = viewHolder.itemView.findViewById<TextView>(R.id.tv_first_empty)
        val rvDevice = viewHolder.itemView.findViewById<RecyclerView>(R.id.rv_first_device)

        // A new layout manager is created on every bind, while the adapter is shared across binds.
        val flexLayoutManager = FlexboxLayoutManager(ctx)
        flexLayoutManager.flexDirection = 0 // row
        flexLayoutManager.flexWrap = 1 // wrap
        flexLayoutManager.justifyContent = 0 // flex start
        rvDevice.layoutManager = flexLayoutManager
        rvDevice.adapter = deviceAdapter
        val item = data
        if (item != null) {
            // Computed once and used twice: for the checkbox icon and for the adapter's initial
            // select-all flag.
            val isSelectedAll = item.isSelectAllDevice()
            ivSelectAll.setImageResource(item.getSelectStateIconRes(isSelectedAll))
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
            // A group whose devices are null shows 0.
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
            // The grid and the empty label show only while expanded; the label replaces the grid
            // when there are no devices.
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

            // The select-all flag is set before the list is replaced; when devices is null the
            // adapter is not refilled.
            deviceAdapter.initSelectAllValue(isSelectedAll)
            item.devices?.let {
                deviceAdapter.addDataListWithClear(it)
            }
        }
        // These listeners are attached even when data is null.
        ivSelectAll.setOnClickListener {
            // ignore further taps for 300 ms
            ivSelectAll.isClickable = false
            deviceAdapter.toggleSelectAll()
            // Clicks come back on once the delayed task runs on the view's message queue.
            ivSelectAll.postDelayed({ ivSelectAll.isClickable = true }, 300L)
        }

        ivExpand.setOnClickListener {
            onClick(viewHolder)
        }

    }

    override fun initChild(data: DeviceFirstLevelGroup): List<TreeItem<*>> {
        // Child rows come from the group's children list, with this item passed to the builder.
        return TreeItemBuilder.createItems(data.children, null, this)
    }

    /**
     * Lets code outside the row select every device through the same adapter the row uses.
     */
    fun onSelectAll() {
        deviceAdapter.selectedAll()
    }

    /**
     * Stores the flag that isCanExpand returns.
     */
    override fun setCanExpand(isCanExpand: Boolean) {
        this.canExpand = isCanExpand
    }

}
