/*
 * Holds the plain group tree and moves selection through it by flattening it into one list and
 * matching on groupId. getAllChildGroup lists every group depth-first, with each parent before its
 * descendants. The other methods select or clear entries in that list.
 */
package com.dranelix.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 设备分组信息实体类
 * @property groups List<FirstLevelGroup>?
 */
class DeviceGroupBean(
    val groups: List<FirstLevelGroup>? = null
) : Bean() {

    fun clearAllSelect() {
        groups?.forEach {
            it.setSelected(false)
            val allChildGroup = getAllChildGroup(it)
            allChildGroup.forEach { item ->
                item.setSelected(false)
            }
        }
    }

    /**
     * Selects the groups here whose groupId is selected in the source. Selections already set here
     * are kept, and ids that do not exist here are ignored.
     */
    fun copySelectStatus(sourceBean: DeviceGroupBean?) {
        sourceBean ?: return
        val childGroupIds = sourceBean.getAllChildGroup().filter { it.isSelected }

        val allChildGroup = getAllChildGroup()
        childGroupIds.forEach { group ->
            allChildGroup.find { it.groupId == group.groupId }?.setSelected(true)
        }
    }

    fun getAllChildGroup(): List<BaseLevelGroup<*>> {
        if (groups.isNullOrEmpty()) return emptyList()
        val dataList = ArrayList<BaseLevelGroup<*>>()
        groups.forEach {
            dataList.add(it)
            dataList.addAll(getAllChildGroup(it))
        }
        return dataList
    }

    fun getAllSelectedGroup(): List<BaseLevelGroup<*>> {
        return getAllChildGroup().filter { it.isSelected }
    }

    fun setSelectStatus(groupIds: List<Long>?) {
        groupIds ?: return
        if (groupIds.isNotEmpty()) {
            val allChildGroup = getAllChildGroup()
            // find takes the first match, so if a groupId appears twice, only its earlier entry in
            // depth-first order is selected.
            groupIds.forEach { groupId ->
                allChildGroup.find { it.groupId == groupId }?.setSelected(true)
            }
        }
    }

    /**
     * Leaves out parentGroup itself. A tree A → B → C under A gives [B, C]; children that are not
     * BaseLevelGroup are skipped.
     */
    private fun getAllChildGroup(parentGroup: BaseLevelGroup<*>?): List<BaseLevelGroup<*>> {
        parentGroup ?: return emptyList()
        return parentGroup.children?.let {
            if (it.isNotEmpty()) {
                val dataList = ArrayList<BaseLevelGroup<*>>()
                it.forEach { item ->
                    if (item is BaseLevelGroup<*>) {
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
