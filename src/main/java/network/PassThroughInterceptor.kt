/*
 * Forwards each request unchanged and returns the downstream response.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 透传interceptor
 *
 */
class PassThroughInterceptor : Interceptor {
    companion object {
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
