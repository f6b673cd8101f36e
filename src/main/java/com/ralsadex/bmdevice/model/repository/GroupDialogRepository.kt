/*
 * Exposes device-group operations for a project as Flows. Each method gets a GroupDialogService
 * from IotApi.shared, calls one endpoint with the project id and, for writes, an ArrayMap body,
 * then maps each emitted response to its data field. A null response becomes null rather than an
 * error. Every method except getGroupList also passes its Flow through applySchedulers.
 */
package com.ralsadex.bmdevice.model.repository

import androidx.collection.ArrayMap

import com.ralsadex.bmdevice.model.services.GroupDialogService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import l8.IotApi

class GroupDialogRepository {
    /**
     * Unlike the write calls below, this Flow is not passed through applySchedulers.
     */
    fun getGroupList(projectId: String) = IotApi.shared.createService(
        GroupDialogService::class.java
    ).getGroupList(projectId).map {
        it?.data
    }

    fun addDeviceGroup(projectId: String, groupName: String, parentId: Long?): Flow<Any?> {
        val params = ArrayMap<String, Any>()
        params["groupName"] = groupName
        // parentId goes into the body only when it is non-null, so a call with groupName "A" and a
        // null parentId sends just {groupName: "A"}.
        parentId?.let { params["parentId"] = parentId }
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(
                GroupDialogService::class.java
            ).addGroup(projectId, params)
        ).map {
            it?.data
        }
    }

    /**
     * Links the given devices to the given groups through copyGroup without the overwrite flag
     * that updateDeviceGroup adds.
     */
    fun copyDeviceGroup(projectId: String, deviceIds: List<String>, groupIds: List<Long>) =
        IotApi.shared.applySchedulers(
            IotApi.shared.createService(
                GroupDialogService::class.java
            ).copyGroup(projectId, ArrayMap<String, Any>().apply {
                put("deviceIds", deviceIds)
                put("groupIds", groupIds)
            })
        ).map {
            it?.data
        }

    fun removeDeviceGroup(projectId: String, deviceids: List<String>) =
        IotApi.shared.applySchedulers(
            IotApi.shared.createService(
                GroupDialogService::class.java
            ).deleteDeviceGroup(projectId, ArrayMap<String, Any>().apply {
                put("deviceIds", deviceids)
            })
        ).map {
            it?.data
        }

    fun updateDeviceGroup(projectId: String, deviceIds: List<String>, groupIds: List<Long>) =
        IotApi.shared.applySchedulers(
            IotApi.shared.createService(
                GroupDialogService::class.java
            ).copyGroup(projectId, ArrayMap<String, Any>().apply {
                put("deviceIds", deviceIds)
                put("groupIds", groupIds)
                // same endpoint as copy, but replaces the existing groups
                put("overwrite", 1)
            })
        ).map {
            it?.data
        }

        /**
         * Sends a body with only deviceIds, the same shape removeDeviceGroup uses, but to the
         * checkDeviceGroup endpoint.
         */
        fun checkDeviceGroup(projectId: String, deviceids: List<String>) =
        IotApi.shared.applySchedulers(
            IotApi.shared.createService(
                GroupDialogService::class.java
            ).checkDeviceGroup(projectId, ArrayMap<String, Any>().apply {
                put("deviceIds", deviceids)
            })
        ).map {
            it?.data
        }
}
