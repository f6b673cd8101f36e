package com.ralsadex.networkapi.download

import apiannotation.RequestFlag
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    /**
     * Streaming keeps the body unbuffered so large files are read incrementally. Range lets a
     * download start from an offset; a null range is left out.
     */
    @RequestFlag(1)
    @Streaming
    @GET
    suspend fun downloadFile(@Header("Range") range: String?, @Url url: String): ResponseBody

    /**
     * Range may be null here, and Retrofit then omits that header.
     */
    @Streaming
    @RequestFlag(1)
    @GET
    suspend fun downloadFileWithHeaders(
        @Header("Range") range: String?,
        @HeaderMap headerMap: Map<String, String>,  // 多个请求头
        @Url url: String
    ): ResponseBody
}
