/*
 * Sends a request once and, if the response is not successful, resends the same request up to
 * retryMax times. It pauses delayMsc milliseconds before each attempt and stops at the first
 * success. Requests marked only-if-cached are returned after the first attempt and never retried.
 */
package network

import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.utils.HostConstant
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 重试拦截器
 * @param retryMax 重试次数
 * @param delayMsc 重试间隔
 */
class RetryInterceptor(private val retryMax: Int, private val delayMsc: Long) : Interceptor {
    companion object {
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var requestAndLogSpend = proceedAndLogSpend(chain.request(), chain, 0)
        val retryThisRequest: Boolean
        // 仅使用缓存的请求不重试
        retryThisRequest = if (chain.request().cacheControl.onlyIfCached) {
            return requestAndLogSpend
        } else {
            !requestAndLogSpend.isSuccessful
        }

        // Example: retryMax 2 with responses 500, 503, 200 makes three calls and two pauses,
        // closes both failed responses and returns the 200; if every attempt fails, the last
        // failure is returned. An IOException from any attempt propagates and ends the loop.
        if (retryThisRequest && retryMax > 0) {
            var innerRequestFailedResponse: Response? = requestAndLogSpend
            var retryRequest: Response? = null
            for (i in 0 until retryMax) {
                try {
                    Thread.sleep(delayMsc)
                } catch (ignore: InterruptedException) {
                }
                // Each failed response is closed before the next attempt so its connection is
                // released.
                innerRequestFailedResponse?.close()
                retryRequest = retryInternalRequest(chain, i + 1)
                if (retryRequest.isSuccessful) {
                    break
                }
                innerRequestFailedResponse = retryRequest
            }

            if (retryRequest != null) {
                return retryRequest
            }
        }

        return requestAndLogSpend
    }

    @Throws(IOException::class)
    private fun retryInternalRequest(chain: Interceptor.Chain, count: Int): Response {
        // count appears only in this debug log line.
        if (HostConstant.isLogDebug()) {
            TLog.i("NetworkLog", "retry: " + count + " url:" + chain.request().url)
        }
        return proceedAndLogSpend(chain.request(), chain, count)
    }

    @Throws(IOException::class)
    private fun proceedAndLogSpend(request: Request, chain: Interceptor.Chain, count: Int): Response {
        return chain.proceed(request)
    }
}
