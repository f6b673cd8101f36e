/*
 * Retrofit POST endpoints for removing a share, removing a combination and unbinding several
 * devices at once, each returning a Flow of IotBaseBean. The first two take the full URL on each
 * call, while unbinding uses a fixed path.
 */
package com.ralsadex.bmreact.interfaces

import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface ReactService {

    /**
     * 移分享
     */
    @POST
    fun unShareDevice(@Url url: String, @Body map: RequestBody): Flow<IotBaseBean<Any>>

    /**
     * 移除合体
     */
    @POST
    fun unCombine(@Url url: String, @Body map: Map<String, Any>): Flow<IotBaseBean<Any>>


    /**
     * 批量解绑
     */
    @POST("/ac-commerce/app/device/multiUnbind")
    fun unBindDevice(@Body map: Map<String, Any>): Flow<IotBaseBean<Any>>
}
