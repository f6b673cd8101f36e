/*
 * Wraps four ProjectApi calls as flows for the project screens. Each method makes a ProjectApi
 * service with IotApi.createService, passes the request through IotApi.applySchedulers, and maps
 * the IotBaseBean envelope down to its data. The class keeps no state, so every method call builds
 * a new service call.
 */
package com.velraria.repository

import app.network.ProjectApi
import com.velraria.bean.DeviceOverViewInfo
import com.velraria.bean.UserRegisterBean
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.map
import l8.IotApi

/**
 * Each flow emits the response's data, or null when the response or its data is null.
 */
class ProjectRepository{
    /**
     * The only call here that takes no project id.
     */
    fun userRegisterFlow() = IotApi.applySchedulers(
        IotApi.createService(ProjectApi::class.java)
            .checkUserRegister()
    ).map { bean: IotBaseBean<UserRegisterBean>? -> bean?.data }

    /**
     * projectId is passed to the API unchecked.
     */
    fun deviceOverViewFlow(projectId: String) = IotApi.applySchedulers(
        IotApi.createService(ProjectApi::class.java)
            .getDeviceOverview(projectId)
    ).map { bean: IotBaseBean<DeviceOverViewInfo>? -> bean?.data }

    /**
     * Same shape as deviceOverViewFlow, but typed to ProjectInfo.
     */
    fun projectInfoFlow(projectId: String) = IotApi.applySchedulers(
        IotApi.createService(ProjectApi::class.java)
            .getProjectInfoById(projectId)
    ).map { bean: IotBaseBean<ProjectInfo>? -> bean?.data }

    /**
     * This calls saveCurrentProject and emits untyped data.
     */
    fun projectDataFlow(projectId: String) = IotApi.applySchedulers(
        IotApi.createService(ProjectApi::class.java)
            .saveCurrentProject(projectId)
    ).map { bean: IotBaseBean<Any>? -> bean?.data }
}
