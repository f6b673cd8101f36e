/*
 * Declares the Retrofit endpoints for shortcut ("quick control") records: fetching one record or a
 * list, sending a shortcut's command, and creating, updating, sorting, featuring and deleting
 * records. Each method returns a Flow of IotBaseBean, so the Retrofit instance that builds this
 * interface needs a call adapter that produces Flow. Request bodies are untyped maps that the
 * registered converter serializes as-is. Where a projectId parameter is declared it travels as an
 * HTTP header, and a null value omits the header. The detail and delete calls send no projectId.
 */
package com.ralsadex.bmquickcontrol.model.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.model.bean.QuickControlListResult
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Stops Kotlin from emitting a wildcard for Map's covariant value type, so Retrofit sees the
 * bodies as Map<String, Object>.
 */
@JvmSuppressWildcards
interface ShortcutApi {
    /**
     * 获取快捷控制详情
     */
    @GET("/ac-commerce/app/shortcut/detail/{shortcutId}")
    fun getShortcutDetail(
        @Path("shortcutId") shortcutId: String
    ): Flow<IotBaseBean<QuickControlBean>>

    /**
     * 获取快捷控制列表
     */
    @POST("/ac-commerce/app/shortcut/list")
    fun getQuickControlList(
        @Body body: Map<String, Any?>,
        @Header("projectId") projectId: String?
    ): Flow<IotBaseBean<QuickControlListResult>>

    /**
     * 发送快捷控制指令
     */
    @GET("/ac-commerce/app/shortcut/send-command/{shortcutId}")
    fun sendCommand(
        @Path("shortcutId") shortcutId: String,
        @Header("projectId") projectId: String?
    ): Flow<IotBaseBean<String?>>

    /**
     * 删除快捷控制
     */
    @DELETE("/ac-commerce/app/shortcut/delete/{shortcutId}")
    fun deleteShortcut(
        @Path("shortcutId") shortcutId: String
    ): Flow<IotBaseBean<String?>>

    /**
     * 创建快捷控制
     */
    @POST("/ac-commerce/app/shortcut/create")
    fun createShortcut(
        @Header("projectId") projectId: String?,
        @Body body: Map<String, Any?>
    ): Flow<IotBaseBean<String?>>

    /**
     * 更新快捷控制
     */
    @PUT("/ac-commerce/app/shortcut/update")
    fun updateShortcut(
        @Header("projectId") projectId: String?,
        @Body body: Map<String, Any?>
    ): Flow<IotBaseBean<String?>>

    /**
     * 排序
     */
    @PUT("/ac-commerce/app/shortcut/sort")
    fun sortShortcuts(
        @Header("projectId") projectId: String?,
        @Body body: Map<String, Any?>
    ): Flow<IotBaseBean<String?>>

    /**
     * 勾选/取消勾选首页显示
     */
    @PUT("/ac-commerce/app/shortcut/featured/{shortcutId}")
    fun setFeatured(
        @Path("shortcutId") shortcutId: String,
        @Header("projectId") projectId: String?,
        @Body body: Map<String, Any?>
    ): Flow<IotBaseBean<String?>>

}
