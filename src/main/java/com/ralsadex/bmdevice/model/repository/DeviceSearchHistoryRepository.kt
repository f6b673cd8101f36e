/*
 * Runs a device keyword search in the selected project and exposes the results as a flow of
 * unwrapped DeviceWapper payloads. getDeviceList builds a request body that always holds keywords,
 * deviceStatus, page and limit. It then wraps the DeviceListService flow in DeviceSearchFlow,
 * whose collector forwards each response's data, including null.
 */
package com.ralsadex.bmdevice.model.repository

import androidx.collection.ArrayMap

import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmdevice.model.bean.DeviceWapper
import com.ralsadex.bmdevice.model.services.DeviceListService
import com.ralsadex.bmnetwork.bean.IotBaseBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import l8.IotApi

class DeviceSearchHistoryRepository {
    /**
     * Looked up lazily from the application's view-model provider on first use.
     */
    private val appProjectViewModel by lazy {
        BaseApplication.getInstance().appViewModelProvider[AppProjectViewModel::class.java]
    }

    /**
     * 设备列表查询
     */
    fun getDeviceList(
        keywords: String, //关键词
        deviceStatus: Int, // 设备状态
        page: Int,
        limit: Int = 30,
    ): Flow<DeviceWapper?> {
        // Every field is sent unconditionally, unlike in DeviceListReposotory, so an empty keyword
        // is sent as is and limit is 30 unless the caller passes another value.
        val bodyMap = ArrayMap<String, Any?>()
        bodyMap["keywords"] = keywords
        bodyMap["deviceStatus"] = deviceStatus
        bodyMap["page"] = page
        bodyMap["limit"] = limit
        val deviceListService: DeviceListService = IotApi.shared.createService(
            DeviceListService::class.java
        )
        // This is a snapshot taken at call time, with an empty-string fallback when no project is
        // selected.
        val projectId: String =
            (appProjectViewModel?.selectedProjectLiveData?.value?.id) ?: ""
        return DeviceSearchFlow(
            deviceListService.getDeviceList(
                projectId, bodyMap
            )
        )
    }

    /**
     * 设备列表
     */
    private class DeviceSearchFlow constructor(private val source: Flow<IotBaseBean<DeviceWapper?>?>) :
        Flow<DeviceWapper?> {
        override suspend fun collect(collector: FlowCollector<DeviceWapper?>) {
            source.collect(DeviceSearchFlowCollector(collector))
        }
    }

    private class DeviceSearchFlowCollector<T>(private val collector: FlowCollector<DeviceWapper?>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null response or null data is forwarded downstream as a null item.
            val body = value as IotBaseBean<DeviceWapper?>?
            val data = body?.data
            collector.emit(data)
        }
    }
    
}
