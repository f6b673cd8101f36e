package com.ralsadex.networkapi.base

import androidx.test.core.app.ApplicationProvider
import app.network2.CacheStrategy
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.libregion.HostHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class NetworkApiTest {

    /** An api of the app's kind that keeps a disk cache, so CacheControlInterceptor is installed. */
    object CachedApi : NetworkApi() {
        override fun getFirstValue(): String = HostHelper.getIotHost()!!
        override fun getSecondValue(): String = HostHelper.getIotHost()!!
        override fun getThirdValue(): String = HostHelper.getIotHost()!!
        override fun getFourthValue(): String = HostHelper.getIotHost()!!
        override val authInterceptor: Interceptor? = null
        override val resultMapper: (Any?) -> Any? = { it }
        override val cache: Cache by lazy {
            Cache(File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "http"), 1L shl 20)
        }
    }

    interface CountApi {
        @CacheStrategy(3)
        @GET("probe/count")
        suspend fun netFirst(): IotBaseBean<Int>

        @CacheStrategy(2)
        @GET("probe/count")
        suspend fun cacheFirst(): IotBaseBean<Int>

        @GET("probe/count")
        suspend fun noCache(): IotBaseBean<Int>
    }

    @Test
    fun cacheStrategiesPickNetworkOrCache() {
        val backend = Backend.start()
        AppHost.start() // the process start: the manifest's providers run NetworkInitializer
        var count = 0
        backend.on("GET", "/probe/count") { Backend.iotOk(++count) }
        val api = CachedApi.createRetrofit(CountApi::class.java).create(CountApi::class.java)

        assertEquals(1, runBlocking { api.netFirst() }.data)
        // the network fails (and its retry): the last good answer comes from the cache
        backend.failNext("GET", "/probe/count", 500)
        backend.failNext("GET", "/probe/count", 500)
        assertEquals(1, runBlocking { api.netFirst() }.data)
        // cache first answers from the cache without a request
        val requests = backend.requests().size
        assertEquals(1, runBlocking { api.cacheFirst() }.data)
        assertEquals(requests, backend.requests().size)
        // without a strategy the request always goes out
        assertEquals(2, runBlocking { api.noCache() }.data)
    }
}
