/*
 * Builds the group device flow for a project by creating the API service and wrapping its response
 * flow in GroupDeviceFlow.
 */
package com.ralsadex.bmprojectbase.model.repository

import com.dranelix.bean.GroupWithDeviceBean
import kotlinx.coroutines.flow.Flow
import l8.IotApi

class GroupDeviceRepository {
    fun getGroupDevices(projectId: String): Flow<GroupWithDeviceBean?> {
        return GroupDeviceFlow(
            IotApi.createService(GroupDeviceApi::class.java)
                .getGroupDeviceList(projectId)
        )
    }

}
