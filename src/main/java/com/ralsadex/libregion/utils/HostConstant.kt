/*
 * Supplies build-time settings and raw config text to the region managers: host type, version, log
 * flags and a sign key chosen by host type. It also reads JSON from assets or from a registered
 * service. readMultiTenancyJson tries the IdentifyClientConfigApi service, then the
 * multi_tenancy.json asset, and returns an empty string when neither gives text or anything
 * throws. readHostConfigJson reads only the host_config.json asset.
 */
package com.ralsadex.libregion.utils

import android.content.Context
import android.util.Log
import commonapi.IdentifyClientConfigApi
import com.ralsadex.libregion.BuildConfig
import com.ralsadex.libregion.ValueProvider
import com.ralsadex.libregion.bean.CountryConfig
import com.ralsadex.libregion.bean.RegionType
import service.ServiceRegistry
import kotlinx.coroutines.runBlocking

object HostConstant {

    /**
     * 是否打印log
     */
    @JvmStatic
    fun isLogEnabled() : Boolean {
        ValueProvider.constants.secondValue
        return false
    }

    /**
     * 是否打印debug
     */
    @JvmStatic
    fun isLogDebug() : Boolean = BuildConfig.LOG_DEBUG

    /**
     * 获取 versionName
     */
    @JvmStatic
    fun getVersion() = BuildConfig.VERSION_NAME

    /**
     * Build-time environment code. It is the default environment for
     * HostConfigManager.getHostForService and decides the loading branch in MultiTenancyManager.
     */
    @JvmStatic
    fun getHostType() = BuildConfig.HOST_TYPE

    @JvmStatic
    fun isHostOverride() = false

    /**
     * Passes straight through to readMultiTenancyJson with no extra handling.
     */
    fun getMultiTenancyJson(context: Context?): String {
        return readMultiTenancyJson(context)
    }

    fun readMultiTenancyJson(context: Context?): String {
        try {
            val multiTenancyConfigProvider = ServiceRegistry.getService(context, IdentifyClientConfigApi::class.java)
            if (multiTenancyConfigProvider != null) {
                // runBlocking holds the calling thread until the fetch finishes.
                val json = runBlocking { multiTenancyConfigProvider.fetchIdentifyClientConfig() }
                if (!json.isNullOrBlank()) {
                    Log.i("HostConstant", "Using remote multi-tenancy config")
                    return json
                }
            } else {
                Log.w("HostConstant", "IdentifyClientConfigApi not available")
            }
            // Reached when the service is missing or returns blank text; a null context gives null
            // here and so ends in the empty result.
            val local = context?.assets?.open("multi_tenancy.json")?.bufferedReader()?.use { it.readText() }
            if (!local.isNullOrBlank()) {
                Log.i("HostConstant", "Using local assets multi-tenancy config")
                return local
            }
            Log.w("HostConstant", "No valid multi-tenancy config found")
            return ""
        } catch (e: Exception) {
            Log.e("HostConstant", "Failed to get multi-tenancy config: ${e.message}", e)
            return ""
        }
    }

    fun readHostConfigJson(context: Context) : String {
        // Nothing here catches exceptions, so if the asset cannot be opened, AssetManager.open
        // throws IOException to the caller.
        val json = context.assets?.open("host_config.json")?.bufferedReader()?.use { it.readText() }
        if (!json.isNullOrBlank()) {
            Log.i("HostConstant", "parse local assets host_config")
            return json
        }
        return ""
    }

    /**
     * A new CountryConfig is built on every access; countryCode and region both take
     * RegionType.CN.iotCode; phone login only.
     */
    val defaultCountryConfig: CountryConfig
        get() = RegionType.CN.let {
            CountryConfig(
                countryCode = it.iotCode,
                langName = "",
                region = it.iotCode,
                enName = "China",
                cnName = "中国",
                areaCode = "+86",
                meta = null,
                domain = "",
                phone = 1,
                email = 0
            )
        }

    /**
     * Returns one of two fixed keys, and the first only when the build HOST_TYPE equals
     * ValueProvider.constants.secondValue.
     */
    fun getHostSignKey() : String =
        if(BuildConfig.HOST_TYPE == ValueProvider.constants.secondValue) "PLACEHOLDER_HOST_SIGN_KEY_A"
        else "PLACEHOLDER_HOST_SIGN_KEY_B"
}
