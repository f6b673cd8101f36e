/*
 * Wraps OTA upgrade calls for one device. Each method gets an OtaApi service through
 * IotApi.shared, passes the returned Flow through applySchedulers and maps the response envelope
 * down to its data field. The class holds no state, so each call creates a new service.
 */
package com.ralsadex.bmdevicesetting.model.repository

import com.ralsadex.bmota.model.bean.LatestOtaUpgradeInfo
import com.ralsadex.bmota.model.bean.OtaUpgradeBean
import com.ralsadex.bmota.model.repository.OtaApi
import l8.IotApi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 设备升级
 */
class DeviceUpgradeRepository {


    /**
     * 获取设备最新升级信息
     */
    fun getLatestOtaUpgradeInfo(deviceId: String): Flow<LatestOtaUpgradeInfo?> {
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java).getLatestUpgradeInfo(deviceId)
        ).map {
            // A null response and a response with null data both come out as null.
            it?.data
        }
    }

    /**
     * 升级
     */
    fun confirmOtaUpgrade(
        deviceId: String,
        version: String
    ): Flow<OtaUpgradeBean?> {
        // The device id is sent twice, once as a one-element deviceIds list and once as deviceId.
        val params = hashMapOf<String, @JvmSuppressWildcards Any>(
            "deviceIds" to listOf(deviceId),
            "deviceId" to deviceId,
            "version" to version,
        )
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java).createJob(params)
        ).map { it?.data }
    }

    /**
     * 取消升级
     */
    fun cancelOtaUpgrade(jobId: String): Flow<Any?> {
        return IotApi.shared.applySchedulers(
            IotApi.shared.createService(OtaApi::class.java).cancelJob(jobId)
        ).map { it?.data }
    }
}
