/*
 * Retrofit service that GETs a caller-supplied URL and returns the body as ApiResp.
 */
package l8

import com.ralsadex.bmnetwork.bean.ApiResp
import retrofit2.http.GET
import retrofit2.http.Url

/** 把完整 URL 作为路径参数，直接覆写 baseUrl */
interface UrlService {
    @GET
    suspend fun fetchByUrl(@Url fullUrl: String): ApiResp<Any>
}
