/*
 * Singleton NetworkApi client whose four base values all return the same address. Each read of
 * authInterceptor gives a new AccountHeaderInterceptor, and resultMapper passes responses through
 * unchanged. createService builds Retrofit for the interface and returns its generated
 * implementation.
 */
package l8

import com.ralsadex.bmnetwork.interceptor.AccountHeaderInterceptor
import com.ralsadex.networkapi.base.NetworkApi
import okhttp3.Interceptor

object ApiClient : NetworkApi() {
    /** The client itself, for callers that write ApiClient.shared. */
    val shared: ApiClient get() = this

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
    override val authInterceptor: Interceptor
        get() = AccountHeaderInterceptor()
    override val resultMapper: (Any?) -> Any? = { it }
    fun <T> createService(service: Class<T>): T {
        return createRetrofit(service).create(service)
    }
}
