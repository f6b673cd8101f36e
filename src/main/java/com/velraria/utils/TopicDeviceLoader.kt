/*
 * Fetches the device list for a project in the background and passes the data, or null on failure,
 * to a callback. The request flow turns a missing or empty device list into a response error and
 * retries such errors before reporting.
 */
package com.velraria.utils

import android.util.Log
import com.velraria.bean.TopicDevicesBean
import com.ralsadex.liblog.TLog
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import l8.IotApi
import service.DeviceUnbindService

object TopicDeviceLoader {
    fun loadTopicDevices(projectId: String, callback: (TopicDevicesBean?) -> Unit){
        // Each call starts its own scope and returns no handle to it, so the caller cannot cancel
        // the request, and the callback runs on an IO thread rather than the caller's.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            with(IotApi.shared) {
                applySchedulers(createService(
                    DeviceUnbindService::class.java
                ).getTopicDevices(projectId)
                    .map {
                        // Throwing ResponeThrowable here lets retryWhen retry an empty list like
                        // any other response error; attempt counts from 0, so attempt <= 3 allows
                        // four retries, five requests in all.
                        if (it.data?.devices == null || it.data?.devices.isNullOrEmpty()) {
                            Log.w("GateWayUtils", "getMqttInfo is null!!")
                            throw ExceptionHandle.ResponeThrowable(Throwable("data is null"))
                        }
                        it.data
                    }
                    // Retry on response errors (including empty device lists)
                    .retryWhen { cause, attempt ->
                        cause is ExceptionHandle.ResponeThrowable && attempt <= 3
                    })
            }
                .catch {
                    // Reached once retries are used up or on any other error, so the callback gets
                    // null in place of data.
                    TLog.i("GateWayUtils", it.toString())
                    callback(null)
                }
                .collect {
                    callback(it)
                }
        }
    }
}
