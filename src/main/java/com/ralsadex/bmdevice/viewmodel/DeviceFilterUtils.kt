/*
 * Extension helpers on DeviceListViewModel turn filter selections into query values and keep the
 * chosen filters. getGroupIds and buildSelectedSystemMap flatten WrapperFilterListBean selections
 * into an id list or a category map, and hasLockId reduces a lock selection to a flag. The setters
 * publish each selection to its matching holder, and most of them also save it as JSON in appMmkv.
 * Those saves run in launchOnIO, so the holder's value is updated without waiting for the write.
 */
package com.ralsadex.bmdevice.viewmodel

import android.util.Log
import com.dranelix.bean.BaseLevelGroup
import com.dranelix.bean.DeviceGroupBean
import com.google.gson.Gson
import com.ralsadex.bmdevice.model.bean.DeviceFilterData
import com.ralsadex.bmdevice.model.bean.FirstLevelSystem
import com.ralsadex.bmdevice.model.bean.LockData
import com.ralsadex.bmdevice.model.bean.WrapperFilterListBean

/**
 * 设备列表筛选相关的辅助函数
 */

fun DeviceListViewModel.getGroupIds(selectedGroups: WrapperFilterListBean<BaseLevelGroup<*>>?): MutableList<Long>? {
    // Selecting all and selecting nothing both give null.
    if (selectedGroups?.all == true) return null
    if (selectedGroups?.unGroup == false && selectedGroups.beans.isNullOrEmpty()) return null
    // If unGroup is true but beans is null, the result is null. If beans is an empty list, the
    // result is [0].
    return selectedGroups?.beans?.map { it.groupId }?.let { list ->
        val result = list.toMutableList()
        // For example, group ids [5, 7] with unGroup true give [5, 7, 0].
        if (selectedGroups?.unGroup == true) {
            // 未分组设备以 0 作为分组 id
            result.add(0L)
        }
        result
    }
}

/**
 * 以一级系统 id 的最后一段为键，以已选二级系统 id 的第一段为值
 */
fun DeviceListViewModel.buildSelectedSystemMap(selectedDevices: WrapperFilterListBean<FirstLevelSystem>?): MutableMap<String, List<String>>? {
    return selectedDevices?.beans?.takeIf { it.isNotEmpty() }
        ?.filter { it.isSelected || it.hasSelectedChild }
        ?.associate { item ->
            val category = item.id?.split("-")?.lastOrNull() ?: ""
            val devTypes = item.children
                ?.filter { it.isSelected }
                ?.map { it.id?.split("-")?.firstOrNull() ?: "" }
                ?: emptyList()
            category to devTypes
        }
        ?.let { java.util.LinkedHashMap(it) }
}

fun hasLockId(list: WrapperFilterListBean<LockData>?, lockId: String): Int? {
    // A null or empty selection gives null. Otherwise the result is 1 on a match and 0 if nothing
    // matches.
    return list?.beans?.takeIf { it.isNotEmpty() }?.let { beans ->
        if (beans.any { it.lockId == lockId }) 1 else 0
    }
}

fun DeviceListViewModel.setSelCategoryDatas(selCategoryDatas: WrapperFilterListBean<DeviceFilterData>?) {
    // A null selection is not saved, so the stored JSON keeps its earlier value.
    if (selCategoryDatas != null) {
        launchOnIO {
            appMmkv.setString("sel_category", Gson().toJson(selCategoryDatas))
        }
    }
    this.selCategoryDatas.value = selCategoryDatas
}

fun DeviceListViewModel.setGroupList(groupList: DeviceGroupBean?) {
    // If the holder's value is null, nothing is set and null is reassigned.
    deviceListAggregateFliter.value?.groupList = groupList
    // Reassigning the mutated object sends the in-place groupList change through the holder's
    // setter.
    deviceListAggregateFliter.value = deviceListAggregateFliter.value
}

fun DeviceListViewModel.setSelGroupIds(selGroupIds: WrapperFilterListBean<BaseLevelGroup<*>>?) {
    if (selGroupIds != null) {
        launchOnIO {
            appMmkv.setString("sel_groupIds", Gson().toJson(selGroupIds))
        }
    }
    this.selGroupIds.value = selGroupIds
}

fun DeviceListViewModel.setSelLockDatas(selLockDatas: WrapperFilterListBean<LockData>?) {
    if (selLockDatas != null) {
        launchOnIO {
            appMmkv.setString("sel_lockdatas", Gson().toJson(selLockDatas))
        }
    }
    this.selLockDatas.value = selLockDatas
}

fun DeviceListViewModel.setSelSystemGroups(selSystemGroups: WrapperFilterListBean<FirstLevelSystem>?) {
    if (selSystemGroups != null) {
        launchOnIO {
            appMmkv.setString("sel_systemdatas", Gson().toJson(selSystemGroups))
        }
    }
    this.selSystemGroups.value = selSystemGroups
}

fun DeviceListViewModel.setSelDeviceStatus(selDeviceStatus: Int) {
    // Unlike the other setters, this one saves the status on the calling thread.
    appMmkv.setInt("sel_deviceStatus", selDeviceStatus)
    this.selDeviceStatus.value = selDeviceStatus
    Log.i("DeviceTabView", "setSelDeviceStatus1111: $selDeviceStatus")
}
