/*
 * Exposes schedule create, update, detail and delete calls as Flows by calling ScheduleAddService
 * through IotApi.createService. Each function maps the emitted IotBaseBean: when IotApi.isSuccess
 * rejects it, the flow fails with a ServerException, and otherwise only the bean's data is
 * emitted. Collectors therefore get either the payload or an exception, never the wrapper.
 */
package com.ralsadex.schedule.model.repository

import l8.IotApi
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import com.ralsadex.schedule.model.bean.ScheduleDetailBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ScheduleAddRepository {

    /**
     * projectId travels as a request header and params as the JSON body; the emitted value is the
     * response's untyped data, which may be null.
     */
    fun addSchedule(projectId: String, params: Map<String, Any?>): Flow<Any?> {
        return IotApi.createService(ScheduleAddService::class.java).addSchedule(projectId, params).map { bean ->
            // An unsuccessful response is turned into a ServerException carrying the server's message
            if (!IotApi.isSuccess(bean)) {
                val serverException = ExceptionHandle.ServerException()
                // The code is fixed at -1 for every rejected response, so the exception code does
                // not tell one failed call from another; only the message differs.
                serverException.code = -1
                serverException.message = bean.message
                throw serverException
            }
            bean.data
        }
    }

    fun updateSchedule(projectId: String, params: Map<String, Any?>): Flow<Any?> {
        return IotApi.createService(ScheduleAddService::class.java).updateSchedule(projectId, params).map { bean ->
            if (!IotApi.isSuccess(bean)) {
                val serverException = ExceptionHandle.ServerException()
                serverException.code = -1
                serverException.message = bean.message
                throw serverException
            }
            bean.data
        }
    }

    /**
     * Emits the ScheduleDetailBean, or null when a successful response carries no data; scheduleId
     * becomes a URL path segment.
     */
    fun getScheduleDetail(projectId: String, scheduleId: String): Flow<ScheduleDetailBean?> {
        return IotApi.createService(ScheduleAddService::class.java).getScheduleDetail(projectId, scheduleId).map { bean ->
            if (!IotApi.isSuccess(bean)) {
                val serverException = ExceptionHandle.ServerException()
                serverException.code = -1
                serverException.message = bean.message
                throw serverException
            }
            bean.data
        }
    }

    /**
     * Same unwrapping as the other calls; whatever data the delete response carries is passed
     * through unchanged.
     */
    fun deleteSchedule(projectId: String, scheduleId: String): Flow<Any?> {
        return IotApi.createService(ScheduleAddService::class.java).deleteSchedule(projectId, scheduleId).map { bean ->
            if (!IotApi.isSuccess(bean)) {
                val serverException = ExceptionHandle.ServerException()
                serverException.code = -1
                serverException.message = bean.message
                throw serverException
            }
            bean.data
        }
    }

}
