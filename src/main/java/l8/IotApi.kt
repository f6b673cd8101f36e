/*
 * Singleton NetworkApi that adds its own auth interceptor and a ServiceTokenInterceptor network
 * interceptor. resultMapper checks each IotBaseBean response: a failed bean is turned into a
 * thrown ServerException, and any other value passes through. createService and
 * createServiceWithGson build Retrofit services, and transformer exposes the result pipeline.
 */
package l8

import android.text.TextUtils
import com.google.gson.Gson
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmnetwork.interceptor.TclIotInterceptor
import com.ralsadex.bmnetwork.interceptor.ServiceTokenInterceptor
import com.ralsadex.networkapi.base.NetworkApi
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import dallatec.utils.ValidUtils
import elrevan.accountcode.ErrorCodeMessages
import io.reactivex.ObservableTransformer
import okhttp3.Interceptor

object IotApi : NetworkApi() {
    /** The api itself, for callers that write IotApi.shared. */
    val shared: IotApi get() = this

    override fun getFirstValue(): String {
        return "https://a"
    }

    override fun getSecondValue(): String {
        return "https://a"
    }

    override fun getThirdValue(): String {
        return "https://a"
    }

    override fun getFourthValue(): String {
        return "https://a"
    }

    override val authInterceptor: Interceptor get() = TclIotInterceptor()

    override val networkInterceptors: List<Interceptor> get() = listOf(ServiceTokenInterceptor())
    /** 统一判定接口返回是否成功 */
    fun isSuccess(jsonData: IotBaseBean<*>): Boolean =
        TextUtils.equals("200", jsonData.code) || TextUtils.equals("0", jsonData.code)
    /**
     * E.g. code "500" with no mapped text gives a ServerException with code 500 and the bean's own
     * message.
     */
    override val resultMapper: (Any?) -> Any? = { it ->
        if (it is IotBaseBean<*> && !isSuccess(it)) {
            val exception = ExceptionHandle.ServerException()
            exception.code = parseCode(it.code)
            // The lookup uses the parsed code, so an unparsable code looks up "-1".
            val message = ErrorCodeMessages.getMessage(exception.code.toString())
            if (ValidUtils.isValidData(message)) {
                exception.message = message
            } else {
                exception.message = it.message
            }
            throw exception
        }
        it
    }
    /**
     * A null or non-numeric code becomes -1.
     */
    private fun parseCode(code: String?) = code?.toIntOrNull() ?: -1

    /* 创建Retrofit */
    fun <T> createService(service: Class<T>): T {
        return createRetrofit(service).create(service)
    }
    /**
     * Builds Retrofit through createRetrofitWithGson using the caller's Gson.
     */
    fun <T> createServiceWithGson(service: Class<T>, gson: Gson): T {
        return createRetrofitWithGson(service, gson).create(service)
    }

    /** The result pipeline for one response type: `observable.compose(IotApi.transformer())`. */
    @Suppress("UNCHECKED_CAST")
    fun <T> transformer(): ObservableTransformer<T, T> = getResultPipeline() as ObservableTransformer<T, T>
}
