/*
 * Retrofit POST to a caller-supplied URL with a string map body, returning a flow of string-typed
 * envelopes.
 */
package com.ralsadex.bmpush.utils

import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface RawPostApi {
    @POST
    fun postRaw(
        @Url url: String,
        @Body map: Map<String, String>,
    ): Flow<IotBaseBean<String>>

}
