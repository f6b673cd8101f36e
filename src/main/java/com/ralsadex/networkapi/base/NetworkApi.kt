package com.ralsadex.networkapi.base

import androidx.collection.LruCache
import app.network2.CacheControlInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.ralsadex.libregion.ValueProvider
import com.ralsadex.libregion.utils.HostConstant
import com.ralsadex.networkapi.adapter.FlowCallAdapterFactory
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import com.ralsadex.networkapi.errorhandler.IgnoreHttpCodeInterceptor
import network.HeaderInterceptor
import network.LoggingInterceptor
import network.PassThroughInterceptor
import network.RetryInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Network API Request Base Extension
 */
abstract class NetworkApi : ValueProvider {

    companion object {
        // cache retrofit instances shared by all apis, up to 30
        private val retrofitCache = LruCache<String, Retrofit>(30)
    }

    protected lateinit var mBaseUrl: String
    private lateinit var okHttpClient: OkHttpClient
    private var gson: Gson? = null

    init {
        // select the base url for the current host type
        selectBaseUrl()
    }

    private fun selectBaseUrl() {
        mBaseUrl = when (HostConstant.getHostType()) {
            ValueProvider.constants.secondValue -> thirdValue
            ValueProvider.constants.firstValue -> firstValue
            ValueProvider.constants.thirdValue -> secondValue
            else -> fourthValue
        }
    }

    // Build cache key: baseUrl + service name + useGson + gson hash + subclass
    private fun buildCacheKey(service: Class<*>, useGson: Boolean, gson: Gson?): String {
        // A different Gson instance, service, base url or subclass gets its own Retrofit; with no
        // gson, no hash part is added.
        val raw =
            mBaseUrl + service.name + useGson + (gson?.hashCode() ?: "") + javaClass.name
        return hashing.CacheKeyHasher.hash(raw)
    }

    protected open val maxRequestsPerHost: Int
        get() = 16
    protected open val maxRequests: Int
        get() = 16
    protected abstract val authInterceptor: Interceptor?

    private class JsonStringAdapter : JsonDeserializer<String> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): String {
            // A string value keeps its quotes, so "abc" becomes "\"abc\"", and an object field
            // becomes its JSON text.
            return json.toString() // Directly return the raw JSON string
        }
    }

    /**
     * OkHttpClient config
     */
    protected open fun createHttpClient(): OkHttpClient {
        // Built once per instance and shared by every Retrofit it creates, so later changes to the
        // interceptor properties are not picked up.
        if (!::okHttpClient.isInitialized) {
            okHttpClient = OkHttpClient.Builder()
                .connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .protocols(
                    Collections.unmodifiableList(
                        listOf(
                            Protocol.HTTP_1_1,
                            Protocol.HTTP_2
                        )
                    )
                )
                .apply {
                    // Application interceptors run in the order added: auth sees the request first
                    // and customInterceptor sees it last before the network.
                    authInterceptor?.let { addInterceptor(it) }
                    networkInterceptors?.forEach {
                        addInterceptor(it)
                    }
                    addInterceptor(HeaderInterceptor())
                    // The disk cache and its control interceptor are only installed together, when
                    // a subclass supplies a cache.
                    cache?.let {                                 // interceptor cache control
                        cache(it)
                        addInterceptor(CacheControlInterceptor())
                    }
                    addInterceptor(
                        RetryInterceptor(
                            retryMax = 1,
                            delayMsc = 1000
                        )
                    )
                    addLoggingInterceptor(this)                  // interceptor print log
                    addInterceptor(IgnoreHttpCodeInterceptor())  // interceptor bypass code
                    addInterceptor(PassThroughInterceptor())
                    customInterceptor?.let { addInterceptor(it) }
                }
                .build()

            // Set after build on the client's dispatcher; OkHttp otherwise allows 5 per host and
            // 64 in total.
            okHttpClient.dispatcher.maxRequestsPerHost = maxRequestsPerHost
            okHttpClient.dispatcher.maxRequests = maxRequests
        }
        return okHttpClient
    }

    protected open val networkInterceptors: List<Interceptor>?
        get() = null

    // custom interceptor
    protected open val customInterceptor: Interceptor?
        get() = null

    /**
     * create retrofit with the default Gson converter
     */
    fun createRetrofit(service: Class<*>): Retrofit {
        return buildRetrofit(service, true, null)
    }

    fun createRetrofitWithGson(service: Class<*>, gson: Gson?): Retrofit {
        return buildRetrofit(service, true, gson)
    }

    protected fun buildRetrofit(
        service: Class<*>,
        useGson: Boolean,
        gson: Gson?
    ): Retrofit {
        // Check cache first
        val cacheKey = buildCacheKey(service, useGson, gson)
        // A cache hit returns before createHttpClient, so no client is built for it.
        retrofitCache[cacheKey]?.let { return it }

        // Build new Retrofit instance if not in cache
        val retrofit = Retrofit.Builder().apply {
            baseUrl(mBaseUrl)
            client(createHttpClient())
            // Both public builders pass true; false swaps Gson for plain string and primitive
            // bodies.
            if (useGson) {
                if (gson == null)
                    addConverterFactory(GsonConverterFactory.create())
                else
                    addConverterFactory(GsonConverterFactory.create(gson))
            } else {
                addConverterFactory(ScalarsConverterFactory.create())
            }
            // Retrofit asks call adapter factories in order, so Flow return types are handled here
            // before the RxJava2 adapter is tried.
            addCallAdapterFactory(FlowCallAdapterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }.build()

        // Put it in cache
        retrofitCache.put(cacheKey, retrofit)

        return retrofit
    }

    /**
     * need to log the request information
     */
    protected open val isLoggingEnabled: Boolean
        get() = true

    /**
     * error handling callback
     *
     * @param e the error
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleError(e: Throwable) {
    }

    /**
     * maps each response object from the api service
     */
    abstract val resultMapper: (Any?) -> Any?

    /**
     * need to cache the request information
     */
    protected open val cache: Cache?
        get() = null


    /**
     * adds the logging interceptor when log debugging is on
     */
    protected fun addLoggingInterceptor(okHttpClientBuilder: OkHttpClient.Builder) {
        // Logging is added only when log debugging is on; isLoggingEnabled is passed to the
        // interceptor.
        if (HostConstant.isLogDebug())
            okHttpClientBuilder.addInterceptor(LoggingInterceptor(isLoggingEnabled))
    }

    fun Flow<Any?>.applySchedulers(
        context: CoroutineContext = Dispatchers.IO
    ): Flow<Any?> {
        // Reads the mapper once, when the pipeline is built, not per item.
        val resultMapper = resultMapper
        return flow {
            // The catch below turns errors from the source and from the mapper into
            // ExceptionHandle results. flowOn moves this upstream work, not the collector, onto
            // the given context.
            this@applySchedulers.collect { apiResponse ->
                val response = resultMapper(apiResponse)
                emit(response)
            }
        }
            .catch { e -> throw ExceptionHandle.handleException(e) }
            .flowOn(context)
    }

    /**
     * The same pipeline in the call form `IotApi.applySchedulers(flow)`; the mapper hands each
     * response on unchanged (or throws), so the flow keeps its element type.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("applySchedulersTo")
    fun <T> applySchedulers(flow: Flow<T>, context: CoroutineContext = Dispatchers.IO): Flow<T> =
        flow.applySchedulers(context) as Flow<T>

    /**
     * Runs the source on io schedulers, maps it with the result mapper
     * and delivers on the main thread
     */
    open fun getResultPipeline(): ObservableTransformer<Any?, Any?> {
        // Mapping runs on the io scheduler; results reach subscribers on the main scheduler.
        return ObservableTransformer { source ->
            source.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(resultMapper)
                .doOnError { handleError(it) }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    // Same as getResultPipeline, but stays on the io scheduler
    open fun getErrorPipeline(): ObservableTransformer<Any?, Any?> {
        return ObservableTransformer { source ->
            source.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(resultMapper)
                .doOnError { handleError(it) }
        }
    }

    /**
     * Provide a unified Gson instance
     * String fields receive the raw JSON text
     */
    open fun getGson(): Gson {
        // Built lazily on first call and then reused.
        if (gson == null)
            gson = GsonBuilder()
                .registerTypeAdapter(String::class.java, JsonStringAdapter())
                .create()
        return gson as Gson
    }
}
