/*
 * Holds the country list of a multi-tenancy config and answers lookups over it by country code or
 * region. The config text comes through HostConstant and is parsed by GsonUtils on the first
 * getConfig call. It is then cached for the process in the single instance. init stores the
 * context the load needs, so it should run before any lookup.
 */
package com.ralsadex.libregion.utils

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.ralsadex.libregion.ValueProvider
import com.ralsadex.libregion.bean.CountryConfig
import com.ralsadex.libregion.bean.MultiTenancyConfig

class MultiTenancyManager private constructor() {

    private var multiTenancyConfig: MultiTenancyConfig? = null
    /**
     * Null until init, and a load with a null context cannot read the local asset.
     */
    private var context: Context? = null

    companion object {

        @Volatile
        private var instance: MultiTenancyManager? = null

        fun getInstance(): MultiTenancyManager {
            return instance ?: synchronized(this) {
                instance ?: MultiTenancyManager().also { instance = it }
            }
        }
    }

    fun getCountryConfigByCode(countryCode: String): CountryConfig? {
        val countryConfigs = getConfig().data?.countryConfig ?: return null
        // Only the argument is lowercased: "CN" matches a stored "cn" but never a stored "CN".
        return countryConfigs.find { it.countryCode == countryCode.lowercase() }
    }

    fun getRegions() = getConfig().data?.countryConfig?.map { it.region }?.distinct()
        ?: listOf()

    fun getCountryConfigs() = getConfig().data?.countryConfig ?: listOf()

    fun getCountryConfigsByRegion() =
        getConfig().data?.countryConfig?.groupBy { it.region } ?: mapOf()

    fun init(context: Context) {
        this.context = context
        // eagerly load config
        getConfig()
    }

    fun getDomainByRegion(region: String): String? {
        val countryConfig = getConfig().data?.countryConfig ?: return null
        return countryConfig.find { it.region == region }?.domain
    }

    /**
     * The first call parses and stores the config, and later calls reuse it even if init later
     * supplies another context.
     */
    fun getConfig() = multiTenancyConfig ?: loadMultiTenancyConfig(context)
        .also { multiTenancyConfig = it }

    private fun loadMultiTenancyConfig(context: Context?): MultiTenancyConfig =
        GsonUtils.fromJson(
            if (HostConstant.getHostType() == ValueProvider.constants.secondValue) {
                HostConstant.getMultiTenancyJson(context)
            } else {
                HostConstant.readMultiTenancyJson(context)
            },
            MultiTenancyConfig::class.java
        )
}
