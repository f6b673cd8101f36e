/*
 * Logs each request's headers, URL, thread and body, then the response headers, status code and
 * elapsed time, all through TLog under the NetworkLog tag. The response body is logged only when
 * logBody is true, and it is read from a copy so the caller can still consume it.
 */
package network

import com.ralsadex.liblog.TLog
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 日志拦截器
 */
class LoggingInterceptor(private val logBody: Boolean) : Interceptor {
    companion object {

        private val UTF8 = Charset.forName("UTF-8")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUrl().toString()

        val requestHeaders = request.headers
        val requestHeadersCount = requestHeaders.size
        for (i in 0 until requestHeadersCount) {
            TLog.i("NetworkLog", "request: " + requestHeaders.name(i) + "=" + requestHeaders.value(i))
        }

        TLog.i("NetworkLog", "request: " + url + "  thread:" + Thread.currentThread().name)
        val requestBody = request.body
        var requestBodyStr: String? = null
        if (requestBody != null) {
            val buffer = Buffer()
            // The body is written into a separate buffer so that copy can be decoded; the charset
            // comes from the Content-Type header, or UTF-8 when the header is absent or names no
            // charset.
            requestBody.writeTo(buffer)

            var charset: Charset? = UTF8
            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(UTF8)
            }
            requestBodyStr = buffer.readString(charset!!)
        }
        // Logs "request body:null" for requests without a body, such as GET.
        TLog.i("NetworkLog", "request body:$requestBodyStr")

        // Elapsed time covers chain.proceed, which includes every later interceptor and the
        // network call.
        val requestTime = System.currentTimeMillis()
        val response = chain.proceed(request)

        val responseHeaders = response.headers
        val responseHeadersCount = responseHeaders.size
        for (i in 0 until responseHeadersCount) {
            TLog.i("NetworkLog", "response: " + responseHeaders.name(i) + "=" + responseHeaders.value(i))
        }

        TLog.i("NetworkLog", "response: " + url +
                " code:" + response.code + " requestTime=" + (System.currentTimeMillis() - requestTime))

        if (logBody) {
            val responseBody = response.body
            if (responseBody != null) {
                val source = responseBody.source()
                // Asks the source to buffer the whole body; cloning that buffer leaves the
                // original bytes unread for whoever consumes the response.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer().clone()
                // Decoded as UTF-8 regardless of the response's Content-Type.
                TLog.i("NetworkLog", """
     body: $url
     ${buffer.readString(UTF8)}
     """.trimIndent())
                buffer.close()
            } else {
                TLog.i("NetworkLog", "body $url-->is null")
            }
        }
        return response
    }
}
