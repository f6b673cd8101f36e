/*
 * Shows a selectable tree of device groups in a RecyclerView and keeps devices with the same id
 * selected or unselected together across groups. setData builds tree items from raw data and hands
 * them to the adapter's item manager. The stored items are then walked by the query and
 * bulk-select methods, which read each top-level group's device list and the device lists of the
 * items from allChilds. Selection events from the adapter pass through syncDeviceSelection before
 * reaching the listener set by setDeviceSelectedListener. Until setData runs, every walk finds
 * nothing.
 */
package com.dranelix.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.adpater.TreeRecyclerType
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.bean.BaseDeviceLevelGroup
import com.dranelix.bean.DeviceBean
import com.dranelix.databinding.ViewGroupBinding
import com.ralsadex.raltavel.view.BaseView

import app.tree.adapter.BaseTreeAdapter
import tree.TreeItemBuilder

class GroupWhitDeviceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView<ViewGroupBinding>(context, attrs, defStyleAttr) {
    /**
     * Outer listener; while null, events are still synced but not forwarded.
     */
    private var deviceSelectedListener: BaseTreeAdapter.SelectionListener? = null
    private val treeAdapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)
    /**
     * Null until setData; every walk below then does nothing, so queries give false or an empty
     * list.
     */
    private var treeItems: List<TreeItem<*>>? = null

    init {
        mBindingV.popupRecyclerView.layoutManager =
            LinearLayoutManager(context)
        val animator = DefaultItemAnimator()
        animator.addDuration = 120
        // Removals are not animated, while adds and changes take 120 ms.
        animator.removeDuration = 0
        animator.changeDuration = 120
        mBindingV.popupRecyclerView.itemAnimator = animator
        mBindingV.popupRecyclerView.adapter = treeAdapter
        treeAdapter.itemManager.v(object : BaseTreeAdapter.SelectionListener {
            override fun onDeviceSelected(data: DeviceBean, treeItem: TreeItem<*>, selected: Boolean) {
                // Syncing before forwarding means the outer listener already sees every copy of
                // the device in its new state.
                syncDeviceSelection(data)
                deviceSelectedListener?.onDeviceSelected(data, treeItem, selected)
            }

            override fun onItemsSelected(treeItem: TreeItem<*>, devices: List<DeviceBean>, selected: Boolean) {
                // Each device triggers its own full walk and notifyDataSetChanged, so a batch of n
                // devices redraws the list n times.
                devices.forEach {
                    syncDeviceSelection(it)
                }
                deviceSelectedListener?.onItemsSelected(treeItem, devices, selected)
            }
        })
    }

    // Copies the selection state to the first device with the same id in each group
    private fun syncDeviceSelection(data: DeviceBean) {
        // A device without an id can't be matched, so nothing is copied and no redraw happens.
        val deviceId = data.deviceId ?: return
        treeItems?.forEach { treeItem ->
            if (treeItem is TreeItemGroup<*>) {
                (treeItem.data as? BaseDeviceLevelGroup<*>)?.let { baseGroup ->
                    // a top-level group without a device list goes straight on to its child groups
                    val devices = baseGroup.devices ?: return@let
                    for (device in devices) {
                        if (TextUtils.equals(deviceId, device.deviceId)) {
                            device.isSelected = data.isSelected
                            break
                        }
                    }
                }
                treeItem.allChilds?.forEach { child ->
                    (child.data as? BaseDeviceLevelGroup<*>)?.devices?.let { devices ->
                        for (device in devices) {
                            if (TextUtils.equals(deviceId, device.deviceId)) {
                                device.isSelected = data.isSelected
                                break
                            }
                        }
                    }
                }
            }
        }
        // A full refresh is used because the updated copies may sit in any row.
        treeAdapter.notifyDataSetChanged()
    }

    fun setData(data: List<Any>) {
        // If createItems gives null, the adapter keeps its old items while the walks see none.
        this.treeItems = TreeItemBuilder.createItems(data)
        this.treeItems?.let {
            treeAdapter.itemManager.s(it)
        }
    }

    fun isAllSelected(): Boolean {
        // Stays false unless some non-empty device list is found, so an empty tree, or groups with
        // no devices, count as not all selected.
        var hasDevice = false
        this.treeItems?.forEach { treeItem ->
            if (treeItem is TreeItemGroup<*>) {
                (treeItem.data as? BaseDeviceLevelGroup<*>)?.let { baseGroup ->
                    baseGroup.devices?.let { devices ->
                        if (devices.isNotEmpty()) {
                            devices.forEach {
                                // This is a non-local return out of isAllSelected on the first
                                // unselected device; for example, lists [selected, selected] and
                                // [selected, unselected] give false at the fourth device.
                                if (!it.isSelected) return false
                            }
                            hasDevice = true
                        }
                    }
                }
                treeItem.allChilds?.forEach { child ->
                    (child.data as? BaseDeviceLevelGroup<*>)?.let { baseGroup ->
                        baseGroup.devices?.let { devices ->
                            if (devices.isNotEmpty()) {
                                devices.forEach {
                                    if (!it.isSelected) return false
                                }
                                hasDevice = true
                            }
                        }
                    }
                }
            }
        }
        return hasDevice
    }

    fun selectAll(selectAll: Boolean) {
        this.treeItems?.forEach { treeItem ->
            if (treeItem is TreeItemGroup<*>) {
                (treeItem.data as? BaseDeviceLevelGroup<*>)?.let { baseGroup ->
                    baseGroup.devices?.forEach {
                        // Every copy is set directly, so no syncing is needed, but the selection
                        // listeners are not called.
                        it.isSelected = selectAll
                    }
                }
                treeItem.allChilds?.forEach { child ->
                    (child.data as? BaseDeviceLevelGroup<*>)?.let { baseGroup ->
                        baseGroup.devices?.forEach {
                            it.isSelected = selectAll
                        }
                    }
                }
            }
        }
        treeAdapter.notifyDataSetChanged()
    }

    fun getAllSelectedDevices(): MutableList<DeviceBean> {
        // Keyed by deviceId, so a device listed in two groups is returned once; the copy met last
        // wins, and HashMap gives no stable order.
        val mapDevice = HashMap<String?, DeviceBean>()
        val resultList = mutableListOf<DeviceBean>()
        this.treeItems?.forEach { treeItem ->
            if (treeItem is TreeItemGroup<*>) {
                (treeItem.data as? BaseDeviceLevelGroup<*>)?.let { baseGroup ->
                    baseGroup.devices?.forEach {
                        // Devices with a null or empty id are left out even when selected.
                        if (it.isSelected && !it.deviceId.isNullOrEmpty()) {
                            mapDevice[it.deviceId] = it
                        }
                    }
                }
                treeItem.allChilds?.forEach { child ->
                    (child.data as? BaseDeviceLevelGroup<*>)?.let { baseGroup ->
                        baseGroup.devices?.forEach {
                            if (it.isSelected && !it.deviceId.isNullOrEmpty()) {
                                mapDevice[it.deviceId] = it
                            }
                        }
                    }
                }
            }
        }
        resultList.addAll(mapDevice.values)
        return resultList
    }

    fun setAddGroupListener(addGroupListener: BaseTreeAdapter.GroupActionListener?) {
        treeAdapter.itemManager.u(addGroupListener)
    }

    /**
     * Only stores the listener; the internal listener set in init stays on the item manager, so
     * syncing continues whether or not this is null.
     */
    fun setDeviceSelectedListener(deviceSelectedListener: BaseTreeAdapter.SelectionListener?) {
        this.deviceSelectedListener = deviceSelectedListener
    }

    fun setSelectedListener(selectedListener: BaseTreeAdapter.CheckChangeListener?) {
        treeAdapter.itemManager.B(selectedListener)
    }

}
