/*
 * Builds device queries for the selected project and turns the service's wrapped responses into
 * flows of plain payloads. Each public method reads the project id from the shared
 * AppProjectViewModel, creates a DeviceListService through IotApi, and wraps the service's flow in
 * a private Flow. That flow's collector unwraps IotBaseBean.data before handing it downstream. A
 * null body or null data reaches the caller as a null item rather than being skipped, so
 * collectors must handle null.
 */
package com.ralsadex.bmdevice.model.repository

import androidx.collection.ArrayMap

import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmdevice.model.bean.DeviceListAggregateFliterBean
import com.ralsadex.bmdevice.model.bean.DeviceWapper
import com.ralsadex.bmdevice.model.services.DeviceListService
import com.ralsadex.bmnetwork.bean.IotBaseBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import l8.IotApi

class DeviceListReposotory {

    /**
     * Resolved from the application's view-model provider on first access, not when the repository
     * is constructed.
     */
    private val appProjectViewModel by lazy {
        BaseApplication.getInstance().appViewModelProvider[AppProjectViewModel::class.java]
    }

    /**
     * 设备聚合
     */
    fun getDeviceFacade(): Flow<DeviceListAggregateFliterBean?> {
        val deviceListService: DeviceListService = IotApi.shared.createService(
            DeviceListService::class.java
        )
        // The id is read when this method runs, not when the flow is collected, so a later project
        // change does not affect the returned flow; with no selected project it falls back to an
        // empty string.
        val projectId: String = (appProjectViewModel?.selectedProjectLiveData?.value?.id) ?: ""
        return DeviceFacadeFlow(deviceListService.getDeviceFacade(projectId))
    }

    /**
     * 设备列表查询
     */
    fun getDeviceList(
        keywords: String? = null, //关键词
        deviceStatus: Int, // 设备状态
        groupIds: MutableList<Long>? = null,//分组id集合
        page: Int,
        limit: Int,
        temperatureLock: Int? = null,//温度锁状态
        powerSwitchLock: Int? = null,//开关机锁状态
        workModeLock: Int? = null,//工作模式锁状态
        windSpeedLock: Int? = null,//风速锁状态
        lowerLimitLock: Int? = null,
        upperLimitLock: Int? = null,
        remoteControlLock: Int? = null,//遥控器锁状态
        wireControllerLock: Int? = null,//线控器锁状态
        categories: MutableList<String>? = null,//设备类型列表
        parentDeviceSystemMap: Map<String, List<String>>?,
    ): Flow<DeviceWapper?> {
        // Only filters that carry a value go into the body: empty keywords, groupIds or categories
        // are left out, while each lock is sent whenever it is non-null, so a lock of 0 is still
        // sent. For example, empty keywords, temperatureLock = 0, every other optional argument
        // null and parentDeviceSystemMap null give a body holding only deviceStatus,
        // temperatureLock, page and limit.
        val bodyMap = ArrayMap<String, Any?>()
        keywords?.let {
            if (keywords.isNotEmpty()) {
                bodyMap["keywords"] = it
            }
        }
        bodyMap["deviceStatus"] = deviceStatus
        groupIds?.let {
            if (it.isNotEmpty()) {
                bodyMap["groupIds"] = it
            }
        }
        temperatureLock?.let {
            bodyMap["temperatureLock"] = it
        }
        powerSwitchLock?.let {
            bodyMap["powerSwitchLock"] = it
        }
        workModeLock?.let {
            bodyMap["workModeLock"] = it
        }
        windSpeedLock?.let {
            bodyMap["windSpeedLock"] = it
        }
        lowerLimitLock?.let {
            bodyMap["lowerLimitLock"] = it
        }
        upperLimitLock?.let {
            bodyMap["upperLimitLock"] = it
        }
        remoteControlLock?.let {
            bodyMap["remoteControlLock"] = it
        }
        wireControllerLock?.let {
            bodyMap["wireControllerLock"] = it
        }

        categories?.let {
            if (it.isNotEmpty())
                bodyMap["categories"] = it
        }

        // Unlike groupIds and categories, this map is sent even when it is empty.
        parentDeviceSystemMap?.let{
            bodyMap["parentDeviceSystemMap"] = it
        }

        // Paging values are always sent, and no range is checked here.
        bodyMap["page"] = page
        bodyMap["limit"] = limit
        val deviceListService: DeviceListService = IotApi.shared.createService(
            DeviceListService::class.java
        )
        val projectId: String =
            (appProjectViewModel?.selectedProjectLiveData?.value?.id) ?: ""
        // The service call is made now with the finished body; the wrapper only changes what
        // collectors receive.
        return DeviceListFlow(
            deviceListService.getDeviceList(
                projectId, bodyMap
            )
        )
    }


    /**
     * 设备聚合
     */
    private class DeviceFacadeFlow constructor(private val source: Flow<IotBaseBean<DeviceListAggregateFliterBean?>?>) :
        Flow<DeviceListAggregateFliterBean?> {
        /**
         * Each collection collects the source again and routes every response through
         * DeviceFacadeFlowCollector.
         */
        override suspend fun collect(collector: FlowCollector<DeviceListAggregateFliterBean?>) {
            source.collect(DeviceFacadeFlowCollector(collector))
        }
    }

    // 取出响应体中的 data 转发给下游
    private class DeviceFacadeFlowCollector<T>(private val collector: FlowCollector<DeviceListAggregateFliterBean?>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast restores the element type the source declares; a null response yields null
            // data, which is still emitted.
            val body = value as IotBaseBean<DeviceListAggregateFliterBean?>?
            val data = body?.data
            collector.emit(data)
        }
    }

    /**
     * 设备列表
     */
    private class DeviceListFlow constructor(private val source: Flow<IotBaseBean<DeviceWapper?>?>) :
        Flow<DeviceWapper?> {
        /**
         * Collecting this flow collects the service flow and unwraps each page of results.
         */
        override suspend fun collect(collector: FlowCollector<DeviceWapper?>) {
            source.collect(DeviceListFlowCollector(collector))
        }
    }

    /**
     * Uses the same unwrapping as DeviceFacadeFlowCollector, applied to device-list pages.
     */
    private class DeviceListFlowCollector<T>(private val collector: FlowCollector<DeviceWapper?>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            val body = value as IotBaseBean<DeviceWapper?>?
            val data = body?.data
            collector.emit(data)
        }
    }
}
