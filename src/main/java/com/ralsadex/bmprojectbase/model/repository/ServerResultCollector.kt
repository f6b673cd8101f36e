/*
 * Unwraps each server response for the downstream collector: when IotApi.isSuccess accepts a
 * response, its data payload, which may be null, is passed on.
 */
package com.ralsadex.bmprojectbase.model.repository

import com.dranelix.bean.GroupWithDeviceBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import kotlinx.coroutines.flow.FlowCollector
import l8.IotApi

class ServerResultCollector(
    private val downstream: FlowCollector<GroupWithDeviceBean?>
) : FlowCollector<IotBaseBean<GroupWithDeviceBean>> {

    override suspend fun emit(value: IotBaseBean<GroupWithDeviceBean>) {
        if (IotApi.isSuccess(value)) {
            downstream.emit(value.data)
        } else {
            // A rejected response ends the flow with a ServerException that carries code -1 and
            // the server's message, for callers to catch.
            val exception = ExceptionHandle.ServerException()
            exception.code = -1
            exception.message = value.message
            throw exception
        }
    }
}
