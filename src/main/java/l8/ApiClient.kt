package l8

import com.ralsadex.bmnetwork.interceptor.AccountHeaderInterceptor
import com.ralsadex.networkapi.base.NetworkApi
import okhttp3.Interceptor

object ApiClient : NetworkApi() {
    override fun firstValue(): String {
        return "https://a"
    }

    override fun secondValue(): String {
        return "https://a"
    }

    override fun thirdValue(): String {
        return "https://a"
    }

    override fun fourthValue(): String {
        return "https://a"
    }
    override fun getAuthInterceptor(): Interceptor {
        return AccountHeaderInterceptor()
    }
    /**
     * Identity mapper: every response passes through unchanged, with no check of success codes.
     */
    override fun getResultMapper(): Function1<Any, Any> = { it }
    fun <T> createService(service: Class<T>): T {
        return createRetrofit(service).create(service)
    }
}
