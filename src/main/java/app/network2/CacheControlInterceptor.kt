/*
 * Chooses an OkHttp cache policy for each request from the CacheStrategy annotation on the
 * Retrofit service method that created it. intercept first adds a query parameter hashed from the
 * request headers, so requests that differ only in headers get separate cache entries. It then
 * reads the annotation's level and dispatches to one strategy method, which rewrites the request's
 * Cache-Control and proceeds. The fallback strategies can call chain.proceed twice, trying the
 * network or the cache first and then the other.
 */
package app.network2

import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.utils.HostConstant
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.ByteString.Companion.encodeUtf8
import retrofit2.Invocation

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The tagged request is used for both the strategy lookup and the actual call, so the
        // cache key includes the header hash.
        val request = addCacheTag(chain.request())
        return when (getCacheStrategy(request)) {
            CACHE_LEVEL_NO_CACHE -> {
                noCacheNoStore(request, chain)
            }

            CACHE_LEVEL_DEFAULT -> {
                useDefault(request, chain)
            }

            CACHE_LEVEL_CACHE_FIRST -> {
                cacheFirst(request, chain)
            }

            CACHE_LEVEL_NET_FIRST -> {
                netFirst(request, chain)
            }

            CACHE_LEVEL_CACHE_ONLY -> {
                cacheOnly(request, chain)
            }

            CACHE_LEVEL_NET_ONLY -> {
                netOnly(request, chain)
            }

            CACHE_LEVEL_DEFAULT_FIRST -> {
                defaultFirst(request, chain)
            }

            else -> {
                // Any level outside 0 to 6 is treated like level 0.
                noCacheNoStore(request, chain)
            }
        }
    }

    /**
     * Sets both no-cache and no-store, so the response is neither served from the cache nor
     * written to it.
     */
    private fun noCacheNoStore(request: Request, chain: Interceptor.Chain): Response {
        if (HostConstant.isLogDebug()) {
            TLog.i(TAG, "noCacheNoStore:${request.url}")
        }
        val newRequest = request.newBuilder()
            .cacheControl(CacheControl.Builder().noCache().noStore().build())
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * Example: a request with at least one header gets _cacheTag set to the 32-character hex MD5
     * of the headers' text; a request with no headers is returned unchanged.
     */
    private fun addCacheTag(request: Request): Request {
        var r: Request = request
        val headers = request.headers
        val urlBuilder: HttpUrl.Builder = request.url.newBuilder()
        if (headers.size > 0) {
            val cacheTag = headers
                .toString()
                .encodeUtf8()
                .md5()
                .hex()
            urlBuilder.addQueryParameter("_cacheTag", cacheTag)
            r = request.newBuilder()
                .url(urlBuilder.build())
                .build()
        }
        return r
    }

    private fun getCacheStrategy(request: Request): Int {
        // Requests not built by Retrofit carry no Invocation tag and so fall back to level 0.
        val invocation = request.tag(Invocation::class.java)
        if (invocation == null) {
            return CACHE_LEVEL_NO_CACHE
        }
        val method = invocation.method()
        val cacheStrategy =
            method.getAnnotation(CacheStrategy::class.java) as CacheStrategy? ?: return CACHE_LEVEL_NO_CACHE
        return cacheStrategy.value
    }

    /**
     * 网络优先请求 - 如果请求成功则使用请求的返回结果，如果失败在返回上次有效的返回值
     */
    private fun netFirst(request: Request, chain: Interceptor.Chain): Response {
        val newRequest = request.newBuilder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        var response: Response? = null
        // A network failure is swallowed so the cache can answer instead, leaving response null.
        try {
            response = chain.proceed(newRequest) //请求
        } catch (ignored: Exception) {
        }
        // A non-2xx response or a thrown failure falls through to the cache.
        return if (response != null && response.isSuccessful) {
            if (HostConstant.isLogDebug()) {
                TLog.i(TAG, "netFirst-> get data online:${newRequest.url}")
            }
            response
        } else {
            if (HostConstant.isLogDebug()) {
                TLog.i(TAG, "netFirst-> get data cache:${newRequest.url}")
            }
            // The failed network response is closed before the second proceed so its body is
            // released.
            response?.close()
            // With FORCE_CACHE and no cached entry, OkHttp answers 504 instead of going to the
            // network.
            chain.proceed(
                newRequest.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
            )
        }
    }

    /**
     * 使用http的默认缓存策略
     */
    private fun useDefault(request: Request, chain: Interceptor.Chain): Response {
        if (HostConstant.isLogDebug()) {
            TLog.i(TAG, "default-> get data:${request.url}")
        }
        // The request's own headers decide caching, as the cache and server normally would.
        return chain.proceed(request)
    }

    /**
     * 仅使用缓存
     */
    private fun cacheOnly(request: Request, chain: Interceptor.Chain): Response {
        if (HostConstant.isLogDebug()) {
            TLog.i(TAG, "cacheOnly:${request.url}")
        }
        val newRequest = request.newBuilder()
            .cacheControl(CacheControl.FORCE_CACHE)
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * 仅使用网络
     */
    private fun netOnly(request: Request, chain: Interceptor.Chain): Response {
        if (HostConstant.isLogDebug()) {
            TLog.i(TAG, "netOnly:${request.url}")
        }
        val newRequest = request.newBuilder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * 使用http的默认缓存策略 - 只有在失败的情况下才使用缓存
     */
    private fun defaultFirst(request: Request, chain: Interceptor.Chain): Response {
        if (HostConstant.isLogDebug()) {
            TLog.i(TAG, "defaultFirst:${request.url}")
        }
        var response: Response? = null
        try {
            // Unlike netFirst, the first attempt keeps the request's own cache control, so it may
            // already be served from the cache.
            response = chain.proceed(request)
        } catch (ignored: Exception) {
        }
        return if (response != null && response.isSuccessful) {
            response
        } else {
            response?.close()
            val newRequest = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
            chain.proceed(newRequest)
        }
    }

    /**
     * 缓存优先请求 - 优先使用缓存数据，如果缓存不能满足要求在发起请求
     */
    private fun cacheFirst(request: Request, chain: Interceptor.Chain): Response {
        val newRequest = request.newBuilder()
            .cacheControl(CacheControl.FORCE_CACHE)
            .build()
        // OkHttp returns 504 when FORCE_CACHE finds nothing, so a non-successful response here
        // means a cache miss and triggers the network request.
        val response = chain.proceed(newRequest) //没有网络也会得到成功的返回值
        return if (response.isSuccessful) {
            if (HostConstant.isLogDebug()) {
                TLog.i(TAG, "cacheFirst -> get data cache:${newRequest.url}")
            }
            response
        } else {
            if (HostConstant.isLogDebug()) {
                TLog.i(TAG, "cacheFirst -> get data online:${newRequest.url}")
            }
            chain.proceed(
                newRequest.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()
            )
        }
    }

    companion object {
        private const val TAG = "CacheControlInterceptor"

        /**
         * These values are compared with CacheStrategy.value; level 0 also covers unannotated and
         * non-Retrofit requests.
         */
        private const val CACHE_LEVEL_NO_CACHE = 0
        private const val CACHE_LEVEL_DEFAULT = 1
        private const val CACHE_LEVEL_CACHE_FIRST = 2
        private const val CACHE_LEVEL_NET_FIRST = 3
        private const val CACHE_LEVEL_CACHE_ONLY = 4
        private const val CACHE_LEVEL_NET_ONLY = 5
        private const val CACHE_LEVEL_DEFAULT_FIRST = 6
    }
}
