/*
 * Prepares each request before it is sent. A request addressed to the placeholder host "a" gets
 * the account host's scheme, host, port and path joined in front of its own path and query.
 * Signature headers are then computed over the final URL, the method and the body text, and the
 * request id, tenant, device id and Authorization headers are added. The rewrite must come before
 * signing, because the signature covers the rewritten URL.
 */
package com.ralsadex.bmnetwork.interceptor

import com.ralsadex.libregion.HostHelper
import com.ralsadex.liblog.TLog
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import app.security.DeviceIdHelper
import app.security.RequestSigner
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.UUID

class AccountHeaderInterceptor : CommonHeaderInterceptor() {
    /**
     * Strips every hyphen from the device id and prefixes "android_". For example, "ab-12" becomes
     * "android_ab12".
     */
    private fun buildDeviceId(): String {
        return "android_" + DeviceIdHelper.getDeviceId(getApplication()).toString()
            .replace("-", "")
    }
    /**
     * Fresh random UUID on each call, with its four hyphens removed, which leaves 32 hex
     * characters.
     */
    private fun generateRequestId(): String {
        val uuid = UUID.randomUUID().toString()
        return uuid.replace("-", "")
    }
    /**
     * Returns null for a null body. Otherwise it writes the body into a Buffer and decodes it with
     * the body's declared charset, falling back to UTF-8.
     */
    private fun readRequestBody(body: RequestBody?): String? {
        body ?: return null
        val buffer = Buffer().also { body.writeTo(it) }
        val resultBody = buffer.readString(body.contentType()?.charset(utf8Charset) ?: utf8Charset)

        return resultBody
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val url = request.url
        TLog.d(TAG, "original url = $url")
        // "a" is a placeholder host that gets replaced by the account host
        if ("a" == url.host) {
            val accountHost = HostHelper.getAccountHost()
            TLog.d(TAG, "intercept: placeholder host detected, accountHost = $accountHost")
            if (accountHost != null) {
                // accountHost must be an absolute URL, or this constructor throws out of
                // intercept. A port it names is kept.
                val url2 = URL(accountHost)
                val scheme = url2.protocol
                val host = url2.host
                val path = url2.path

                // Path order is the account host's path first, then the request's own path. For
                // example, "/acct" plus "/user/getUserInfo" gives "/acct/user/getUserInfo". The
                // original query is kept unchanged.
                val rewriteUrl = HttpUrl.Builder()
                    .scheme(scheme)
                    .host(host)
                    .apply { if (url2.port != -1) port(url2.port) }
                    .addPathSegments(path.removePrefix("/"))
                    .addPathSegments(url.encodedPath.removePrefix("/"))
                    .encodedQuery(url.encodedQuery)
                    .build()
                TLog.d(TAG, "intercept: rewritten url = $rewriteUrl")
                builder.url(rewriteUrl)
            }
        }
        // Read from the builder so that any rewritten URL, not the original one, is what gets
        // signed.
        val signUrl = builder.build().url
        TLog.d(TAG, "builder url = $signUrl")

        val bodyString = readRequestBody(request.body)
        val appIdValue = "YOUR_ACCOUNT_APP_ID"
        val accountKey = HostHelper.getAccountKey()
        val signHeaders = RequestSigner.sign(appIdValue, accountKey, null, request.method, signUrl, null, bodyString)
        for (entry in signHeaders) {
            builder.header(entry.key, entry.value)
        }
        val requestId = generateRequestId()
        builder.header("env", "android")
        builder.header("requestId", requestId)
        builder.header("version", getVersionName())
        builder.header("X-Tenant-ID", HostHelper.getMultiTenancyTenantId())
        builder.header("deviceId", buildDeviceId())
        // A null region code becomes an empty string, so the Authorization header is always set,
        // possibly to an empty value.
        var accessToken = HostHelper.getRouteRegionCode()
        if (accessToken == null){
            accessToken = ""
        }
        TLog.d(TAG, "intercept: account accessToken present = ${accessToken.isNotEmpty()}")
        builder.header("Authorization", accessToken)

        val buildRequest = builder.build()
        return chain.proceed(buildRequest)
    }

    companion object {
        private const val TAG = "AccountHeaderInterceptor"

        private val utf8Charset = StandardCharsets.UTF_8
    }

}
