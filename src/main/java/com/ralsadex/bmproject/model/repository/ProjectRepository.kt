/*
 * Fetches project-scoped data from a remote service and exposes each result as a Flow. Every
 * method creates a ProjectService through IotApi.createService and wraps the call with
 * IotApi.applySchedulers. All but batchSetProperty then map the response envelope down to its
 * payload, yielding null when the response or the needed field is null. No state is kept between
 * calls.
 */
package com.ralsadex.bmproject.model.repository

import com.comm.utils.DateUtils
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.bean.ProjectPageData
import com.ralsadex.bmmqtt.bean.MqttPropertySetBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmproject.model.bean.DashSystemData
import com.ralsadex.bmproject.model.bean.HomeFaultInfo
import com.ralsadex.bmproject.model.bean.SchedulesInfo
import com.ralsadex.bmproject.model.bean.WeatherData
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import l8.IotApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProjectRepository {
    fun getProjectList(body: MutableMap<String, Any>, projectId: String): Flow<ProjectPageData?> =
        IotApi.applySchedulers(
            IotApi.createService(ProjectService::class.java).getProjectList(body, projectId)
        ).map {
            it?.data
        }

    fun getProjectInfoById(projectId: String): Flow<ProjectInfo?> =
        IotApi.applySchedulers(
            IotApi.createService(ProjectService::class.java).getProjectInfoById(projectId)
        ).map {
            it?.data
        }


    fun getDashSystem(projectId: String): Flow<DashSystemData?> {
        val params = hashMapOf<String, Any>()
        // The today and thisMonth values are read when this method is called, not when the
        // returned flow is collected.
        params["today"] = DateUtils.getToday()
        params["thisMonth"] = DateUtils.getThisMonth()
        return IotApi.applySchedulers(
            IotApi.createService(ProjectService::class.java).getDashSystem(params, projectId)
        ).map {
            it?.data
        }
    }

    /**
     * Unlike the other methods, the whole response envelope is returned without mapping.
     */
    fun batchSetProperty(params: MqttPropertySetBean, projectId: String): Flow<IotBaseBean<Any>> =
        IotApi.applySchedulers(
            IotApi.createService(ProjectService::class.java).batchSetPropertyByProjectId(params, projectId)
        )

    fun getQuickControlList(projectId: String): Flow<List<QuickControlBean>?> {
        val params = hashMapOf<String, Any>()
        // Requests only featured entries from page 0 with a limit of 20, so any featured controls
        // beyond the first 20 are not returned by this call.
        params["isFeatured"] = 1
        params["page"] = 0
        params["limit"] = 20
        return IotApi.applySchedulers(
            IotApi.createService(ProjectService::class.java).getQuickControlList(params, projectId)
        ).map {
            // A missing response, data or list each yields null rather than an empty list.
            it?.data?.list
        }
    }

    fun getHomeFaultsList(projectId: String): Flow<List<HomeFaultInfo>?> =
        IotApi.applySchedulers(
            IotApi.createService(ProjectService::class.java).getHomeFaultList(projectId)
        ).map {
            // Only the deviceFaults part of the payload is kept.
            it?.data?.deviceFaults
        }

    fun getProjectSchedule(projectId: String): Flow<List<SchedulesInfo>?> =
        IotApi.applySchedulers(
            IotApi.createService(ProjectService::class.java).getHomeScheduleList(projectId)
        ).map {
            // Only the schedules part of the payload is kept.
            it?.data?.schedules
        }

    fun getWeatherData(city: String, projectId: String): Flow<WeatherData?> =
        IotApi.applySchedulers(
            IotApi.createService(ProjectService::class.java).getWeatherData(city, projectId)
        ).map {
            it?.data
        }
}
