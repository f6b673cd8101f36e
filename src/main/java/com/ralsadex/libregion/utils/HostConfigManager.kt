/*
 * Answers which host to call for a service, region and build environment, and whether a UI widget
 * is shown in a region. It works from one HostConfig parsed from the host_config.json asset and
 * held in memory by a single process-wide instance. init must run first, because every lookup
 * reads that cached field and returns null or false while it is empty. Host lookups prefer an
 * entry that lists the exact region and fall back to the entry that lists RegionType.ALL.iotCode.
 */
package com.ralsadex.libregion.utils

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.ralsadex.libregion.ValueProvider
import com.ralsadex.libregion.bean.EnvironmentType
import com.ralsadex.libregion.bean.HostConfig
import com.ralsadex.libregion.bean.ModuleConfig
import com.ralsadex.libregion.bean.RegionType
import com.ralsadex.libregion.bean.ServiceType
import com.ralsadex.libregion.bean.WidgetType

class HostConfigManager private constructor() {

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance that was published
         * inside the synchronized block.
         */
        @Volatile
        private var instance: HostConfigManager? = null
        fun getInstance(): HostConfigManager {
            return instance ?: synchronized(this) {
                instance ?: HostConfigManager().also { instance = it }
            }
        }
    }

    /**
     * Stays null until init, which is the only caller that loads it.
     */
    private var hostConfig: HostConfig? = null

    fun init(context: Context) {
        getHostConfigCached(context)
    }

    fun getHostForService(
        serviceType: ServiceType,
        region: String,
        environmentType: Int = HostConstant.getHostType()
    ): String? {
        val config = hostConfig ?: return null
        // The int code is checked against the ValueProvider constants in this order, and any code
        // that matches none of the three selects PRO.
        val environment = when (environmentType) {
            ValueProvider.constants.firstValue -> EnvironmentType.DEV
            ValueProvider.constants.fourthValue -> EnvironmentType.TEST
            ValueProvider.constants.thirdValue -> EnvironmentType.PRE
            else -> EnvironmentType.PRO
        }
        val hostMap = when (serviceType) {
            ServiceType.IOT -> config.host.iot
            ServiceType.IOT_UPLOAD -> config.host.iotUpload
            ServiceType.IOT_H5 -> config.host.iotH5
            ServiceType.IOT_H5_STATIC -> config.host.iotH5Static
            ServiceType.ACCOUNT_CN -> config.host.accountCn
            // Only the multi-tenancy map may be absent, and in that case no host is returned.
            ServiceType.MULTI_TENANCY -> config.host.multiTenancy ?: return null
        }
        val regionAndHostList = hostMap[environment.value] ?: return null
        val host = regionAndHostList.firstOrNull { region in it.region }?.host
        // Example: for region "x" with entries [region [a] → h1, region [ALL code] → h2], host is
        // null and h2 is returned; an entry listing "x" would win instead.
        val commonHost = regionAndHostList.firstOrNull { RegionType.ALL.iotCode in it.region }?.host
        Log.i("HostParserConfig","config getHost: region = $region, environmentType = $environment, host = $host")
        return host ?: commonHost
    }

    fun isIotTabVisible(widgetType: WidgetType, region: String): Boolean =
        isWidgetEnabled(hostConfig?.iotTab, widgetType.id, region)

    fun isLoginVisible(widgetType: WidgetType, region: String): Boolean =
        isWidgetEnabled(hostConfig?.login, widgetType.id, region)

    fun isUserCenterVisible(widgetType: WidgetType, region: String): Boolean =
        isWidgetEnabled(hostConfig?.userCenter, widgetType.id, region)

    fun isWidgetEnabled(moduleConfig: ModuleConfig?,widgetKey: String,region: String): Boolean {
        // Returns false when the module, its widget map or the key is missing.
        val widget = moduleConfig?.widget?.get(widgetKey) ?: return false
        return region in widget.region || RegionType.ALL.iotCode in widget.region
    }

    private fun getHostConfigCached(context: Context): HostConfig = hostConfig
        ?: loadHostConfig(context).also { hostConfig = it }

    private fun loadHostConfig(context: Context): HostConfig =
        GsonUtils.fromJson(HostConstant.readHostConfigJson(context), HostConfig::class.java)
}
