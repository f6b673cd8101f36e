/*
 * Points every outgoing request at the configured IoT host and stamps it with client headers
 * before passing it on. Fixed values such as platform, source type and package name sit beside
 * ones computed anew on each call: app version, access token, country code, time zone and
 * language. Because nothing is cached, changes to stored account info, locale or region apply from
 * the next request. Reading the country code or time zone falls back to a default instead of
 * failing the request.
 */
package com.ralsadex.bmnetwork.interceptor

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.ralsadex.libregion.bean.CountryConfig
import com.ralsadex.libregion.utils.HostConstant
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URL
import java.util.Locale
import java.util.TimeZone

class TclIotInterceptor : Interceptor {

    private val tag = "TclIotInterceptor"

    /**
     * Get country code: prefer selected country code, then system locale
     */
    private fun getCountryCode(): String {
        // A non-empty countryCode in the stored account-info JSON wins. Otherwise the default
        // locale's country is used, so "us" becomes "US". Any exception, such as malformed JSON,
        // also falls back to the locale.
        return try {
            //priority: selected country code > system country code
            val accountInfoString = UserHelper.getAccountInfo()
            if (!accountInfoString.isNullOrEmpty()) {
                val countryConfig = GsonUtils.fromJson(accountInfoString, CountryConfig::class.java)
                if (countryConfig != null && countryConfig.countryCode.isNotEmpty()) {
                    TLog.i(tag, "Using cached country code: ${countryConfig.countryCode}")
                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    return countryConfig.countryCode.uppercase(Locale.ROOT)
                }
            }

            //default system country code
            val defaultLocale = Locale.getDefault()
            val systemCountryCode = defaultLocale.country.uppercase(Locale.ROOT)
            TLog.i(tag, "Using system country code: $systemCountryCode")
            systemCountryCode
        } catch (e: Exception) {
            TLog.e(tag, "Failed to get selected country code: ${e.message}, using system default")
            //if get selected country code failed, return system default
            Locale.getDefault().country.uppercase(Locale.ROOT)
        }
    }

    /**
     * get system timeZone
     */
    private fun getTimeZoneId(): String {
        // Kept only when reading the default zone throws. Otherwise the device zone id replaces
        // it.
        var timeZoneId = "Asia/Shanghai"
        try {
            // Get the device's default time zone
            val timeZone: TimeZone = TimeZone.getDefault()
            val id = timeZone.id
            Log.d(tag, "getSystemTimeZone: $id")
            timeZoneId = id!!
        }catch (e: Exception) {
            Log.e(tag, "getSystemTimeZone error: ${e.message}")
        }
        return timeZoneId
    }

    fun getAppVersion(): String {
        var appVersionName = AppUtils.getAppVersionName()

        // Extract the first 3 parts, supporting any number of segments
        val versionParts = appVersionName.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (versionParts.size > 3) {
            appVersionName = "%s.%s.%s".format(
                versionParts[0],
                versionParts[1],
                versionParts[2]
            )
        }

        return appVersionName
    }

    fun getAccessToken() : String {
        return HostHelper.getIotRegionCode() ?: ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // The builder copies the original request. Every header below is added with addHeader, so
        // a header of the same name already on the request is kept next to the new one rather than
        // replaced.
        val requestBuilder = chain.request().newBuilder()

        val targetUrl = HostHelper.getIotHost()
        targetUrl?.let { url ->
            val newUrl = chain.request().url.newBuilder()
            // The scheme, the host and a port the configured host names are replaced; path and
            // query stay from the original request. A malformed configured host throws here and
            // fails the call.
            val urlObj = URL(url)
            newUrl.scheme(urlObj.protocol)
            newUrl.host(urlObj.host)
            if (urlObj.port != -1) newUrl.port(urlObj.port)
            requestBuilder.url(newUrl.build())
        }

        //platform:android
        requestBuilder.addHeader("platform", "android")
        //sourceType:2
        requestBuilder.addHeader("sourceType", "2")
        // User-Agent:packageName/version
        requestBuilder.addHeader("User-Agent", "com.ralsadex.tclioc/" + HostConstant.getVersion())
        //appPackageName
        requestBuilder.addHeader("appPackageName", "com.ralsadex.tclioc")
        //systemVersion
        requestBuilder.addHeader("systemVersion", Build.VERSION.RELEASE)
        //brand
        requestBuilder.addHeader("brand", Build.MODEL)
        //appVersion
        requestBuilder.addHeader("appVersion",getAppVersion())
        //sdkVersion
        requestBuilder.addHeader("sdkVersion", HostConstant.getVersion())
        //accessToken
        val accessToken = getAccessToken()
        // TextUtils.isEmpty covers both null and "". An empty region code leaves the accessToken
        // header off entirely.
        if (!TextUtils.isEmpty(accessToken)) {
            requestBuilder.addHeader("accessToken", accessToken)
        }
        //countryCode
        val countryCode = getCountryCode()
        requestBuilder.addHeader("countryCode", countryCode)
        //timeZone
        val timeZoneId = getTimeZoneId()
        requestBuilder.addHeader("timeZone", timeZoneId)
        //language
        val language = HostHelper.getAppLanguage()
        // Lowercasing with Locale.ROOT gives the same result on every device language.
        requestBuilder.addHeader("accept-language", language.systemCode.lowercase(Locale.ROOT))

        return chain.proceed(requestBuilder.build())
    }

}
