/*
 * Declares the Retrofit endpoints for user info and token calls. Each is a suspend function that
 * returns the ApiResp wrapper around a typed payload. STS location and token refresh send their
 * data as string-map bodies. The app STS call sends every parameter, including nonce and sign, as
 * a query string.
 */
package com.obbebex.multitenancy

import com.obbebex.bean.UserInfoResp
import com.ralsadex.bmnetwork.bean.ApiResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountService {

    @GET("/user/getUserInfo")
    suspend fun fetchUserInfo(): ApiResp<UserInfoResp>

    // 获取STS定位信息
    @POST("/auth/sts/location")
    suspend fun fetchStsLocation(
        @Body body: Map<String, String?>
    ): ApiResp<LocationResponse>

    // 刷新token
    @POST("/auth/refreshToken")
    suspend fun refreshToken(
        @Body refreshTokenReq: Map<String, String>
    ): ApiResp<RefreshTokenResponse>

    // 创建app服务token
    @GET("/ac-commerce/app/user/app-sts")
    suspend fun fetchAppSts(
        @Query("region") region: String,
        @Query("accountId") accountId: Long,
        @Query("auth") auth: String,
        @Query("deviceId") deviceId: String,
        @Query("idc") idc: String,
        @Query("nonce") nonce: String,
        @Query("sign") sign: String,
    ): ApiResp<String?>

}
