/*
 * Binds one third-level group row of a tree list, showing its name, device count, a select-all
 * icon and a nested, wrapping grid of its devices that a ChooseDeviceGroupAdapter fills. The
 * adapter is created once per item and reused on every bind. Its selection callbacks go back
 * through the item manager, which first refreshes the tree and then tells its selection listener,
 * with this item attached. The select-all button and onSelectAll both act on that same adapter,
 * and the button is debounced.
 */
package com.dranelix.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.R
import com.dranelix.adapter.ChooseDeviceGroupAdapter
import com.dranelix.bean.DeviceBean
import com.dranelix.bean.DeviceThirdLevelGroup
import com.dallatec.R as BaseUiR
import com.ralsadex.flexbox.FlexboxLayoutManager
import h0.findGroupItem

class DeviceThirdLevelItem: TreeItem<DeviceThirdLevelGroup>() {

    override fun getLayoutId(): Int = R.layout.item_group_with_device_third

    /**
     * Created on first use and then kept, so every bind and every select-all call works on the
     * same adapter and the same selection state. Each callback calls notifyDataChanged before it
     * tells the selection listener, so the tree redraws even when no listener is set.
     */
    private val deviceAdapter: ChooseDeviceGroupAdapter by lazy {
        ChooseDeviceGroupAdapter(object : ChooseDeviceGroupAdapter.ItemSelectionListener {
            override fun onDeviceSelectChanged(
                data: DeviceBean,
                isSelected: Boolean
            ) {
                itemManager?.notifyDataChanged()
                itemManager?.selectionListener?.onDeviceSelected(data, this@DeviceThirdLevelItem, isSelected)
            }

            override fun onAllSelectChanged(
                devices: List<DeviceBean>,
                isSelected: Boolean
            ) {
                itemManager?.notifyDataChanged()
                itemManager?.selectionListener?.onItemsSelected(this@DeviceThirdLevelItem, devices, isSelected)
            }
        })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // The group of this row is compared with the group of the next row. When they differ, for
        // example because the next row belongs to another group, this is the last third-level row
        // and gets the bottom-half background. Otherwise it gets the center-half background.
        val currentItem = findGroupItem(this)
        val nextItem = findGroupItem(itemManager?.getItem(position + 1))
        val itemViewBottomView = viewHolder.itemView.findViewById<View>(R.id.view_third_bottom_line) // 底部分割线当前未使用
        val itemViewCenterView = viewHolder.itemView.findViewById<View>(R.id.view_third_center_line)
        // The center line is shown only when the group has no devices, and a null device list
        // counts as zero.
        itemViewCenterView.visibility = if ((data?.devices?.size ?: 0) == 0) View.VISIBLE else View.GONE
        if (currentItem != nextItem) {
            //最后一个3级，靠近二级底部
            val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_device_group_bottom_half)
            viewHolder.itemView.background = drawable
        } else {
            val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_device_group_center_half)
            viewHolder.itemView.background = drawable
        }
        val deviceSelect: ImageView = viewHolder.itemView.findViewById(R.id.iv_third_check) // 全选按钮
        val itemView: TextView? = viewHolder.itemView.findViewById(R.id.tv_third_name) // 分组名称
        val deviceCount: TextView = viewHolder.itemView.findViewById(R.id.tv_third_number) // 分组设备数量
        val itemViewAddView: View = viewHolder.itemView.findViewById<TextView>(R.id.tv_third_empty) // 空数据视图
        val deviceRecyclerView: RecyclerView = viewHolder.itemView.findViewById(R.id.rv_third_device)

        // 横向排列、自动换行、起始对齐
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = 0
        flexboxLayoutManager.flexWrap = 1
        flexboxLayoutManager.justifyContent = 0
        // A new layout manager is built and attached on every bind, before the adapter is set.
        deviceRecyclerView.layoutManager = flexboxLayoutManager
        deviceRecyclerView.adapter = deviceAdapter

        data?.let {
            val allSelect = it.isSelectAllDevice();
            deviceSelect.setImageResource(it.getSelectStateIconRes(allSelect))
            itemView?.text = it.groupName

            if (it.devices.isNullOrEmpty()) {
                itemView?.setTextColor(context.getColor(BaseUiR.color.main_text_color_60))
            } else {
                itemView?.setTextColor(context.getColor(BaseUiR.color.main_text_color))
            }
            // A null device list shows as "0".
            deviceCount.text = (it.devices?.size ?: 0).toString()
            deviceSelect.visibility = if (it.isCanSelected) View.VISIBLE else View.GONE
            if (it.devices.isNullOrEmpty()) {
                itemViewAddView.visibility = View.VISIBLE
                deviceRecyclerView.visibility = View.GONE
            } else {
                itemViewAddView.visibility = View.GONE
                deviceRecyclerView.visibility = View.VISIBLE
            }
            // The select-all state is passed to the adapter before its list is replaced with this
            // group's devices. When the list is null or data is null, the adapter keeps the
            // devices it held before.
            deviceAdapter.initSelectAllValue(allSelect)
            it.devices?.let { it1 -> deviceAdapter.addDataListWithClear(it1) }
        }

        // A new listener is set on every bind and replaces the old one. The 300 passed here is the
        // pause in milliseconds.
        deviceSelect.setOnClickListener(
            SelectAllClickListener(deviceSelect, 300, this)
        )
    }

    /**
     * Selects every device through the same adapter that the row's select-all button uses.
     */
    fun onSelectAll() {
        deviceAdapter.selectedAll()
    }

    // 防抖全选点击监听器，保证最多300毫秒操作一次
    private class SelectAllClickListener(
        val view: View,
        val delay: Long,
        val item: DeviceThirdLevelItem,
    ) : View.OnClickListener {

        /**
         * Clickable is turned off first, so touch clicks are not delivered while the toggle runs.
         * The runnable turns it back on after delay milliseconds. With 300, a click at 0 ms blocks
         * further taps until about 300 ms.
         */
        override fun onClick(clickedView: View?) {
            view.isClickable = false
            item.deviceAdapter.toggleSelectAll()
            view.postDelayed(DeviceThirdLevelClickableResetRunnable(view), delay)
        }

        private class DeviceThirdLevelClickableResetRunnable(val view: View): Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }
}
