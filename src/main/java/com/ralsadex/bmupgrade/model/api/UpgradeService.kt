/*
 * A Retrofit API that posts a string map to the latest-version endpoint with an androidVersion
 * header and returns the reply as a Flow of IotBaseBean wrapping a Version.
 */
package com.ralsadex.bmupgrade.model.api

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmupgrade.model.bean.Version
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

@JvmSuppressWildcards
interface UpgradeService {
    @POST("/ac-commerce/app/version/latest-version")
    fun newVersion(
        @Header("androidVersion") androidVersion: String?,
        @Body params: Map<String, String>
    ): Flow<IotBaseBean<Version>>
}
