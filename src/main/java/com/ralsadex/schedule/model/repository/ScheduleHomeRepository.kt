/*
 * Wraps the schedule HTTP service in three calls: toggle a schedule, toggle a day-mode schedule,
 * and fetch the schedule list. Each call builds the service through IotApi.shared and maps the
 * returned Flow. A response that IotApi.shared.isSuccess rejects is thrown as a ServerException
 * with code -1 and the server's message. Accepted responses pass through unchanged. The list call
 * also reads the current user and selected project from application-wide view models.
 */
package com.ralsadex.schedule.model.repository

import com.obbebex.viewmodel.UserInfoViewModel
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.schedule.model.bean.ScheduleBean
import com.ralsadex.schedule.model.bean.ScheduleListBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import l8.IotApi

class ScheduleHomeRepository {

    /**
     * Both view models are taken once from the application's view model provider when the
     * repository is constructed; getScheduleList reads their current values on each call.
     */
    private var userInfoViewModel: UserInfoViewModel = BaseApplication.getInstance().appViewModelProvider.get(
        UserInfoViewModel::class.java)
    private val appProjectViewModel: AppProjectViewModel = BaseApplication.getInstance().appViewModelProvider.get(
        AppProjectViewModel::class.java)

    /**
     * isEnable becomes the enable query value: true sends 1, false sends 0.
     */
    fun fetchScheduleEnable(projectId: String, scheduleId: String, isEnable: Boolean): Flow<Any> =
        IotApi.shared.createService(ScheduleHomeService::class.java).fetchScheduleEnable(
            projectId, scheduleId, if (isEnable) 1 else 0
        ).map {
            // The check runs only when the Flow is collected, so the exception reaches the
            // collector, not the caller of this method.
            if (IotApi.shared.isSuccess(it).not()) {
                val e = ExceptionHandle.ServerException()
                e.code = -1
                e.message = it.message
                throw e
            }
            it
        }
    //日计划启用
    fun fetchDayScheduleEnable(projectId: String, schedule: ScheduleBean, isEnable: Boolean): Flow<Any> =
        IotApi.shared.createService(ScheduleHomeService::class.java).fetchDayScheduleEnable(
            projectId, mapOf(
                "id" to schedule.scheduleId,
                "isEnable" to if (isEnable) 1 else 0,
                "date" to (schedule.date ?: "")
            )
        ).map {
            // The body sent above carries the schedule id, isEnable as 1 or 0, and the date, or an
            // empty string when the bean has none.
            if (IotApi.shared.isSuccess(it).not()) {
                val e = ExceptionHandle.ServerException()
                e.code = -1
                e.message = it.message
                throw e
            }
            it
        }

    fun getScheduleList(bodyMap: Map<String, String>): Flow<IotBaseBean<ScheduleListBean>> {
        // This map is sent as request headers, while bodyMap is sent as the request body.
        var newMap:HashMap<String,String> = HashMap<String,String>()
        newMap["userId"] = userInfoViewModel.userIdLiveData.value ?:""
        // With no selected project, the header is sent as an empty string rather than left out.
        newMap["projectId"] = appProjectViewModel.selectedProjectLiveData.value?.id ?: ""
        newMap["Content-Type"] = "application/json"
        return IotApi.shared.createService(ScheduleHomeService::class.java).getScheduleEventList(
            newMap,
            bodyMap
        ).map {
            if (IotApi.shared.isSuccess(it).not()) {
                val e = ExceptionHandle.ServerException()
                e.code = -1
                e.message = it.message
                throw e
            }
            it
        }
    }
}
