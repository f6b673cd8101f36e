/*
 * Resolves service hosts, region codes and languages for the app, and keeps the user's region
 * choices. Three regions are held in memory and also stored through UserHelper: the selected
 * region drives the IoT hosts and feature-visibility checks, the register region drives the
 * account host, and the account region is set on login. Host data comes from HostConfigManager and
 * MultiTenancyManager, which initHost initializes along with the app context that getAppLanguage
 * reads. selectRegion and loginSuccess call CommonLifecycleHelper.notifyRegionChanged after a
 * change.
 */
package com.ralsadex.libregion

import android.content.Context
import android.util.Log
import app.common.CommonLifecycleHelper
import app.common.LocaleHelper
import app.common.MarketUtils
import com.ralsadex.libregion.bean.CountryConfig
import com.ralsadex.libregion.bean.LanguageType
import com.ralsadex.libregion.bean.RegionType
import com.ralsadex.libregion.bean.ServiceType
import com.ralsadex.libregion.bean.WidgetType
import com.ralsadex.libregion.utils.HostConfigManager
import com.ralsadex.libregion.utils.HostConstant
import com.ralsadex.libregion.utils.MultiTenancyManager
import accountapi.AccountUiListener
import service.ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

object HostHelper {

    /**
     * Set only by initHost; until then getAppLanguage falls back to the system language. It is
     * volatile, so a value written on one thread is seen on others.
     */
    @Volatile
    private var appContext: Context? = null
    /**
     * These three fields are read from UserHelper when HostHelper is first used. If a stored code
     * matches no RegionType, the first two fall back to SG on global markets and CN otherwise,
     * while registerRegion always falls back to SG.
     */
    private var selectedRegion: RegionType =
        RegionType.entries.firstOrNull { it.accountCode == UserHelper.getLoginCode() }
            ?: getDefaultRegion()
    private var accountRegion: RegionType =
        RegionType.entries.firstOrNull { it.accountCode == UserHelper.getAccountRouteRegion() }
            ?: getDefaultRegion()
    private var registerRegion: RegionType =
        RegionType.entries.firstOrNull { it.accountCode == UserHelper.getAccountRouteRegion() }
            ?: RegionType.SG


    private fun isLocaleLanguage(lang: String): Boolean {
        return Locale.getDefault().language.equals(lang, ignoreCase = true)
    }

    /**
     * Each setter updates its in-memory field and stores the region's accountCode through
     * UserHelper.
     */
    private fun setAccountRegion(region: RegionType) {
        accountRegion = region
        UserHelper.saveRegisterCode(region.accountCode)
    }

    private fun setRegisterRegion(region: RegionType) {
        registerRegion = region
        UserHelper.saveAccountRouteRegion(region.accountCode)
    }

    private fun setSelectedRegion(region: RegionType) {
        selectedRegion = region
        UserHelper.saveLoginCode(region.accountCode)
    }

    /**
     * Always reads the ACCOUNT_CN service for the CN region; key picks the host type, and a
     * missing entry yields defaultValue. The four getAccountCn*Host methods below differ only in
     * that key.
     */
    private fun getConfigOrDefault(key: Int, defaultValue: String = ""): String {
        return HostConfigManager.getInstance()
            .getHostForService(ServiceType.ACCOUNT_CN, RegionType.CN.accountCode, key)
            ?: defaultValue
    }

    /**
     * 获取CN账号中心地址（按域名类型）
     */
    @JvmStatic
    fun getAccountCnProductHost(): String {
        return getConfigOrDefault(HostType.getTypeProduct())
    }

    @JvmStatic
    fun getAccountCnOverseasHost(): String {
        return getConfigOrDefault(HostType.getTypeOverseas())
    }

    @JvmStatic
    fun getAccountCnTestHost(): String {
        return getConfigOrDefault(HostType.getTypeTest())
    }

    @JvmStatic
    fun getAccountCnDevelopHost(): String {
        return getConfigOrDefault(HostType.getTypeDevelop())
    }


    /**
     * Used only when no stored code matches a RegionType.
     */
    private fun getDefaultRegion(): RegionType {
        return if (MarketUtils.isGlobalMarket())
            RegionType.SG
        else
            RegionType.CN
    }

    /**
     * 获取IOT H5地址
     */
    @JvmStatic
    fun getIotH5Host(): String? {
        // Like the other IoT host getters, this follows the selected region, so its result changes
        // after selectRegion or loginCountry.
        return HostConfigManager.getInstance()
            .getHostForService(ServiceType.IOT_H5, getSelectedRegionCode())
            .also { Log.i("HostHelper", "getIotH5Host: $it") }
    }

    /**
     * 获取IOT地址
     */
    @JvmStatic
    fun getIotHost(): String? {
        return HostConfigManager.getInstance()
            .getHostForService(ServiceType.IOT, getSelectedRegionCode())
            .also { Log.i("HostHelper", "getIotHost: $it") }
    }

    /**
     * 获取多租户配置域名
     */
    @JvmStatic
    fun getMultiTenancyConfigHost(): String {
        // The host comes from the multi_tenancy entry of host_config.json for this build's
        // environment.
        val value: String = HostConfigManager.getInstance()
            .getHostForService(ServiceType.MULTI_TENANCY, RegionType.ALL.iotCode) ?: ""

        // Falls back to an empty string when no host is configured; the lookup uses the ALL
        // region, not the selected one.
        Log.i("HostHelper", "getMultiTenancyConfigHost: $value")
        return value
    }

    /**
     * 获取多租户配置sid
     */
    @JvmStatic
    fun getMultiTenancySid(): String {
        val value =
            if (HostConstant.getHostType() == HostType.getTypeOverseas())
                "YOUR_MULTI_TENANCY_SID"
            else
                "YOUR_MULTI_TENANCY_SID"
        Log.i("HostHelper", "getMultiTenancySid: $value")
        return value
    }

    /**
     * 获取多租户配置tenantId
     */
    @JvmStatic
    fun getMultiTenancyTenantId(): String {
        val value =
            if (HostConstant.getHostType() == HostType.getTypeOverseas())
                "YOUR_TENANT_ID"
            else
                "YOUR_TENANT_ID"
        Log.i("HostHelper", "getMultiTenancyTenantId: $value")
        return value
    }

    /**
     * 获取 国家-地区码 源数据
     */
    fun getCountryConfigMap(): Map<String, List<CountryConfig>> {
        return MultiTenancyManager.getInstance().getCountryConfigsByRegion()
    }

    /**
     * 获取多租户 region列表
     */
    fun getRegionList(): List<String> {
        // Region codes known to MultiTenancyManager; selectRegion accepts only codes in this list.
        val list = MultiTenancyManager.getInstance().getRegions()
        Log.i("HostHelper", "getRegionList: $list")
        return list
    }

    /**
     * 获取注册接口需要的region
     */
    fun getRegisterRegionCode(): String {
        // The register region is reported by accountCode, while getSelectedRegionCode reports the
        // selected region by iotCode.
        Log.i("HostHelper", "getRegisterRegionCode: ${registerRegion.accountCode}")
        return registerRegion.accountCode
    }

    /**
     * 获取所选地区
     */
    fun getSelectedRegionCode(): String {
        Log.i("HostHelper", "getSelectedRegionCode: ${selectedRegion.iotCode}")
        return selectedRegion.iotCode
    }

    /**
     * 获取系统地区码
     */
    fun getSystemCountryCode(): String? {
        // Upper-cased country of the default locale; null only if reading it throws.
        return try {
            Locale.getDefault().country.uppercase()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 获取系统语言
     */
    fun getSystemLanguage(): LanguageType {
        // Only Chinese maps to ZH; any other language, e.g. French (fr), and any failure map to
        // EN.
        val value: LanguageType = try {
            if (isLocaleLanguage("zh")) {
                LanguageType.ZH
            } else if (isLocaleLanguage("en")) {
                LanguageType.EN
            } else {
                LanguageType.EN
            }
        } catch (_: Exception) {
            LanguageType.EN
        }
        Log.i("HostHelper", "getSystemLanguage: system = ${Locale.getDefault()}, result = $value")
        return value
    }

    /**
     * 获取用户协议地址
     */
    fun getUserAgreementUrl(): String {
        // Strips one trailing slash before appending the path, so a host ending in / doesn't
        // produce a double slash.
        return getIotStaticH5Host()?.removeSuffix("/") + "/static/h5/html/userAgreementIoc.html"
    }


    /**
     * 初始化 HostConfigManager 和 MultiTenancyManager
     */
    fun initHost(context: Context) {
        Log.i("HostHelper", "initHost: ")
        // Keeps the application context rather than the one passed in, so an Activity passed here
        // isn't held by this singleton.
        appContext = context.applicationContext
        HostConfigManager.getInstance().init(context)
        MultiTenancyManager.getInstance().init(context)
    }

    /**
     * 是否选择国内地区
     */
    fun isSelectedCn(): Boolean {
        val result = selectedRegion == RegionType.CN
        Log.i("HostHelper", "isSelectedCn: $result")
        return result
    }

    /**
     * 账号登录接口地区选择
     */
    fun loginCountry(country: CountryConfig) {
        Log.i("HostHelper", "loginCountry: countryCode = $country")
        try {
            // Matches the country's region against accountCode, unlike selectRegion, which matches
            // iotCode; an unknown code leaves all three regions unchanged.
            val newRegion = RegionType.entries.firstOrNull { it.accountCode == country.region }
            Log.i("HostHelper", "loginCountry: newRegion = $newRegion")
            if (newRegion != null) {
                // All three regions move together here, and no region-change notification is sent.
                setAccountRegion(newRegion)
                setSelectedRegion(newRegion)
                setRegisterRegion(newRegion)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 账号登录成功
     */
    fun loginSuccess(
        context: Context,
        accountId: Long,
        accessToken: String,
        refreshToken: String
    ) {
        UserHelper.setUserId(accountId)
        // 保存账号token
        UserHelper.saveAccountAccessToken(accessToken)
        // Re-reads the stored route region; if it matches no RegionType, registerRegion keeps its
        // current value.
        RegionType.entries.firstOrNull { it.accountCode == UserHelper.getAccountRouteRegion() }?.let {
            // 保存注册使用的地区
            setRegisterRegion(it)
        }

        // 通知地区变化
        CommonLifecycleHelper.notifyRegionChanged()
        // 启动协程执行登录后续操作
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        // A new scope is made on each call and not kept, so nothing here cancels the login job.
        // The job starts on the main thread, so the loading UI calls run there.
        coroutineScope.launch {
            // 显示loading对话框
            val progressListener = ServiceRegistry.getService(context, AccountUiListener::class.java)
            progressListener?.showLoading()

            try {
                // Both login calls run on the IO dispatcher; isSelectedCn is read at this point,
                // and the region it returns decides which login runs.
                withContext(Dispatchers.IO) {
                    if (isSelectedCn()) {
                        UserHelper.loginCn(context)
                    } else {
                        // 保存账号刷新token
                        UserHelper.saveAccountRefreshToken(refreshToken)
                        // The refresh token is stored only on the overseas path.
                        UserHelper.loginOverseas(context)
                    }
                }
                // 登录成功，隐藏loading并通知成功
                progressListener?.dismissLoading()
                progressListener?.onLoginSuccess()
                Log.i("HostHelper", "loginSuccess completed successfully")
            } catch (e: Exception) {
                // Any exception from either login lands here; loading is dismissed on both the
                // success and failure paths.
                Log.e("HostHelper", "loginSuccess failed: ${e.message}", e)
                // 登录失败，隐藏loading并通知失败
                progressListener?.dismissLoading()
                progressListener?.onLoginFailed()
            }
        }
    }


    /**
     * 多租户 地区选择
     */
    fun selectRegion(country: CountryConfig) {
        val region = country.region
        Log.i("HostHelper", "selectRegion: $region")
        try {
            val regionList = getRegionList()
            // The region must be in the multi-tenancy list and also match a RegionType iotCode;
            // otherwise nothing changes and no notification is sent.
            val defaultRegion = regionList.firstOrNull { it == region }
            if (defaultRegion != null) {
                val newRegion = RegionType.entries.firstOrNull { it.iotCode == region }
                Log.i("HostHelper", "selectRegion: newRegion = $newRegion")
                if (newRegion != null) {
                    // Only the selected region changes; the account and register regions keep
                    // their values.
                    setSelectedRegion(newRegion)
                    CommonLifecycleHelper.notifyRegionChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新注册接口使用的地区
     */
    fun updateAccountRouteRegion(accountRouteRegion: String?) {
        Log.i("HostHelper", "updateAccountRouteRegion: $accountRouteRegion")
        // Null or blank input clears the stored route region, but registerRegion in memory stays
        // as it was.
        if (accountRouteRegion.isNullOrBlank()) {
            // 清除账号路由地区
            UserHelper.clearAccountRouteRegion()
            return
        }
        // Partial, case-insensitive match: the first RegionType in enum order whose accountCode
        // contains the input wins, e.g. input "sg" matches a code "SG".
        val region = RegionType.entries.firstOrNull {
            it.accountCode.contains(
                accountRouteRegion,
                ignoreCase = true
            )
        }
        if (region != null) {
            // 设置注册使用的地区
            setRegisterRegion(region)
        } else {
            Log.w("HostHelper", "updateAccountRouteRegion: unknown region=$accountRouteRegion")
        }
    }

    /**
     * 获取邮箱是否支持
     */
    fun isUserCenterEmailSupported(): Boolean {
        // These visibility checks all use the selected region's iotCode.
        return HostConfigManager.getInstance()
            .isUserCenterVisible(WidgetType.USER_CENTER_EMAIL, getSelectedRegionCode())
    }

    /**
     * 获取邮箱登录是否支持
     */
    fun isLoginEmailMultiSupported(): Boolean {
        return HostConfigManager.getInstance()
            .isLoginVisible(WidgetType.LOGIN_EMAIL_MULTI, getSelectedRegionCode())
    }

    /**
     * 获取系统设备设备选项卡是否支持
     */
    fun isIotTabDashSystemSupported(): Boolean {
        return HostConfigManager.getInstance()
            .isIotTabVisible(WidgetType.IOT_TAB_DASH_SYSTEM, getSelectedRegionCode())
    }

    /**
     * 获取手机号是否支持
     */
    fun isUserCenterPhoneSupported(): Boolean {
        return HostConfigManager.getInstance()
            .isUserCenterVisible(WidgetType.USER_CENTER_PHONE, getSelectedRegionCode())
    }


    fun getRouteRegionCode(): String {
        return UserHelper.getAccountAccessToken()
    }

    /**
     * 账号中心-获取地址
     */
    fun getAccountHost(): String? {
        // Chooses by the register region: CN reads the ACCOUNT_CN host config, and any other
        // region asks MultiTenancyManager for its domain. Either may return null.
        val globalSelectRegion = getRegisterRegionCode()
        val host =
            if (RegionType.CN.accountCode == globalSelectRegion) {
                HostConfigManager.getInstance()
                    .getHostForService(ServiceType.ACCOUNT_CN, globalSelectRegion)
            } else {
                MultiTenancyManager.getInstance().getDomainByRegion(globalSelectRegion)
            }
        Log.i("HostHelper", "getAccountHost: $host region: $globalSelectRegion")
        return host
    }

    /**
     * 获取账号中心密钥
     */
    fun getAccountKey(): String? {
        val apiKey = HostConstant.getHostSignKey()
        // Logs only whether the key is present, never its value.
        Log.i("HostHelper", "getAccountKey: ${if (apiKey.isNullOrEmpty()) "empty" else "set"}")
        return apiKey
    }


    /**
     * 获取应用语言
     */
    fun getAppLanguage(): LanguageType {
        return try {
            // appContext is null until initHost runs, and then the code goes straight to the
            // system language.
            val savedLocale = appContext?.let { LocaleHelper.getSavedLocale(it) }
            if (savedLocale != null) {
                val langCode = LocaleHelper.getLanguageCode(savedLocale)?.lowercase()
                // Prefix match on the lowercased code, e.g. zh-TW becomes zh-tw and maps to ZH;
                // any other saved language falls through to the system language.
                val result = when {
                    langCode?.startsWith("zh") == true -> LanguageType.ZH
                    langCode?.startsWith("en") == true -> LanguageType.EN
                    else -> null
                }
                if (result != null) {
                    Log.i("HostHelper", "getAppLanguage: using app setting=$savedLocale, result=$result")
                    return result
                }
            }
            return getSystemLanguage()
        } catch (e: Exception) {
            // Any exception while reading the saved locale also falls back to the system language.
            getSystemLanguage()
        }
    }

    /**
     * 获取IOT 地区列表
     */
    fun getCountryList(): List<CountryConfig> {
        // Drops entries whose countryCode equals the CN iotCode, then puts
        // HostConstant.defaultCountryConfig first, so the list always has at least one entry.
        val filteredList = MultiTenancyManager.getInstance().getCountryConfigs()
            .filterNot { it.countryCode == RegionType.CN.iotCode }.toMutableList()

        // 插入 CountryConfig 到 index 0
        filteredList.add(0, HostConstant.defaultCountryConfig)

        // 打印调试
        val mappedList = filteredList.map {
            "${it.region}-${it.cnName}"
        }
        Log.i("HostHelper", "getCountryListContainCn: $mappedList")

        return filteredList
    }

    /**
     * 获取地区名称
     */
    fun getCountryName(info: CountryConfig): String? {
        // Picks the name by system language, not by the app language from getAppLanguage.
        return if (getSystemLanguage() == LanguageType.ZH) {
            info.cnName
        } else {
            info.enName
        }
    }

    fun getIotRegionCode(): String {
        return if (isSelectedCn()) {
            UserHelper.getAccountAccessToken()
        } else {
            UserHelper.getIotAccessToken()
        }
    }

    /**
     * 获取隐私协议地址
     */
    fun getPrivacyPolicyUrl(): String {
        // Same host and slash handling as getUserAgreementUrl, with a different page path.
        return getIotStaticH5Host()?.removeSuffix("/") + "/static/h5/html/privacyPolicyIoc.html"
    }

    fun getIotStaticH5Host(): String? {
        // Static H5 host for the selected region; both agreement URLs are built from it.
        return HostConfigManager.getInstance()
            .getHostForService(ServiceType.IOT_H5_STATIC, getSelectedRegionCode())
            .also { Log.i("HostHelper", "getIotStaticH5Host: $it") }
    }


    /**
     * 获取IOT上传地址
     */
    fun getIotUploadHost(): String? {
        // Upload host for the selected region; it may be null.
        return HostConfigManager.getInstance()
            .getHostForService(ServiceType.IOT_UPLOAD, getSelectedRegionCode())
            .also { Log.i("HostHelper", "getIotUploadHost: $it") }
    }


}
