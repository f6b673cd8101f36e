/*
 * Wraps three FaultService calls as flows: each method creates the service through IotApi, passes
 * the call through IotApi.applySchedulers and maps each response to its data, or to null when the
 * response is null. No state is held, so calls need no order.
 */
package com.ralsadex.bmfault.model.repository

import com.ralsadex.bmfault.model.api.FaultService
import com.ralsadex.bmfault.model.bean.FaultListData
import com.ralsadex.bmfault.model.bean.FaultResultData
import l8.IotApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FaultRepository {
    /**
     * 获取故障详情
     */
    fun getFaultDetail(projectId: String, faultId: String): Flow<FaultResultData?> {
        return IotApi.applySchedulers(IotApi.createService(FaultService::class.java).getFaultDetail(faultId, projectId))
            .map { it?.data }
    }

    /**
     * 获取故障列表
     */
    fun getFaultList(projectId: String, filterParams: Map<String, String>, page: Int = 1, limit: Int = 10): Flow<FaultListData?> {
        // Filters go in first so page and limit replace any same-named filter keys; page 2 with
        // limit 10 sends page=2 and limit=10.
        val params = mutableMapOf<String, String>().apply {
            putAll(filterParams)
            put("page", page.toString())
            put("limit", limit.toString())
        }

        return IotApi.applySchedulers(IotApi.createService(FaultService::class.java).getFaultList(params, projectId))
            .map { it?.data }
    }

    /**
     * 已读故障
     */
    fun markFaultRead(faultId: String, projectId: String): Flow<Any?> {
        // Takes faultId before projectId, the reverse of getFaultDetail.
        return IotApi.applySchedulers(IotApi.createService(FaultService::class.java).markFaultRead(mutableMapOf<String, String>().apply {
            put("id", faultId)
        }, projectId))
            .map { it?.data }
    }
}
