/*
 * Adds fixed and app-derived headers to every outgoing request before passing it down the chain.
 * The companion caches the Application, version name and channel across all instances. When the
 * Application is not set from outside, it is found through the framework's ActivityThread by
 * reflection, and the channel is read by reflection on ChannelUtils. Values that fail to load stay
 * null and are looked up again on the next request.
 */
package network

import android.app.Application
import com.ralsadex.raltavel.utils.ChannelUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 添加请求头的拦截器
 */
class HeaderInterceptor : Interceptor {

    companion object {
        /**
         * Public so callers can set it up front; when it is non-null, loadApplication skips the
         * reflective lookup.
         */
        var application: Application? = null
        private var appVersion: String? = null
        private var channel: String? = null

        private fun loadApplication(): Application? {
            if (application == null) {
                try {
                    val clz = Class.forName("android.app.ActivityThread")
                    val currentActivityThread = clz.getMethod("currentActivityThread").invoke(null)
                    val application = clz.getMethod("getApplication").invoke(currentActivityThread)
                    this.application = application as Application
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return application
        }

        fun getVersionName(): String? {
            var versionName: String? = null
            // Only a successful lookup is stored in appVersion, so a failure returns null now and
            // is tried again on the next call.
            versionName = if (appVersion != null) {
                appVersion
            } else {
                try {
                    appVersion = loadApplication()!!.packageManager.getPackageInfo(loadApplication()!!.packageName, 0).versionName
                    appVersion
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

            }
            return versionName
        }
    }

    private fun readChannel(): String? {
        var channel: String? = null
        try {
            // Any failure is swallowed and yields null, including a missing getChannel or one that
            // is not static.
            val method = ChannelUtils::class.java.getMethod("getChannel")
            channel = method.invoke(null) as String
        } catch (e: Exception) {

        }
        return channel
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        builder.addHeader("User-Agent", "Android")
        if (channel == null) {
            channel = readChannel()
        }
        if (channel != null) {
            builder.addHeader("channel", channel!!)
            builder.addHeader("appChannel", channel!!)
        }

        val versionName = getVersionName()
        // appBuildVersion is always sent, empty when the version is unknown, while t-app-version
        // is added only when the version is known.
        builder.addHeader("appBuildVersion", versionName ?: "")
        if (versionName != null) {
            builder.addHeader("t-app-version", versionName)
        }

        builder.addHeader("t-platform-type", "Android")

        //ioc特殊处理
        builder.addHeader("t-store-uuid","IOC")

        return chain.proceed(builder.build())
    }
}
