/*
 * Flattens the device group tree into one depth-first list, with each group before its
 * descendants, the same way DeviceGroupBean does for plain groups.
 */
package com.dranelix.bean

import com.ralsadex.raltavel.bean.Bean

class GroupWithDeviceBean(
    val groups: List<DeviceFirstLevelGroup>? = null
) : Bean() {
    fun getAllChildGroup(): List<BaseDeviceLevelGroup<*>> {
        if (groups.isNullOrEmpty()) return emptyList()
        val dataList = ArrayList<BaseDeviceLevelGroup<*>>()
        groups.forEach {
            dataList.add(it)
            dataList.addAll(getAllChildGroup(it))
        }
        return dataList
    }

    /**
     * Leaves out parentGroup itself. Children that are not BaseDeviceLevelGroup are skipped, along
     * with anything beneath them.
     */
    private fun getAllChildGroup(parentGroup: BaseDeviceLevelGroup<*>?): List<BaseDeviceLevelGroup<*>> {
        parentGroup ?: return emptyList()
        return parentGroup.children?.let {
            if (it.isNotEmpty()) {
                val dataList = ArrayList<BaseDeviceLevelGroup<*>>()
                it.forEach { item ->
                    if (item is BaseDeviceLevelGroup<*>) {
                        dataList.add(item)
                        dataList.addAll(getAllChildGroup(item))
                    }
                }
                return dataList
            } else {
                emptyList()
            }
        } ?: emptyList()
    }
}
