/*
 * Declares a POST endpoint that takes a body map holding URLs and returns signed paths.
 * @JvmSuppressWildcards keeps Any free of a wildcard in the Java signature.
 */
package com.ralsadex.bmreact.repository

import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface SignaturePathApi {

    /**
     * 获取签名url。
     */
    @POST("/file/signature/path")
    fun fetchSignaturePaths(@Body body: Map<String, @JvmSuppressWildcards Any>): Flow<IotBaseBean<List<Any>>>

}
