/*
 * Wraps Android's WifiManager, ConnectivityManager and TelephonyManager in stateless helpers that
 * open settings screens, switch and query Wi-Fi, read hotspot and connected-network details, and
 * classify Wi-Fi frequencies. Each call fetches its system service from the given Context, so
 * nothing is kept between calls and they may be made in any order. Hotspot state, hotspot SSID and
 * mobile-data state are read through reflection on hidden platform members. Failed lookups there
 * print a stack trace and fall back to false or an empty string, except a missing
 * WIFI_AP_STATE_ENABLED field in isWifiApStateOpen, which propagates. The combined
 * hotspot-or-Wi-Fi checks are built on isWifiOpened and isWifiApStateOpen.
 */
package com.ralsadex.raltavel.utils

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object NetworkUtils {
    fun openSystemSettings(context: Context) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        context.startActivity(intent)
    }

    fun openAPUI(context: Context) {
        try {
            val intent = Intent()
            // NEW_TASK lets this intent be started from a non-Activity context such as the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Explicitly targets the tethering screen inside the com.android.settings package. If
            // that activity cannot be resolved, startActivity throws and the catch block opens the
            // general Settings screen instead.
            intent.component = ComponentName(
                "com.android.settings",
                "com.android.settings.Settings\$TetherSettingsActivity"
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback path: the general Settings screen, again with NEW_TASK so a non-Activity
            // context works.
            val intent = Intent(Settings.ACTION_SETTINGS) //系统的设置界面
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    fun openWifiSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * 跳转GPS设置
     */
    fun openGPSettings(context: Context) {
        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * 打开Wifi
     */
    @SuppressLint("MissingPermission")
    fun openWifi(context: Context, isOpen: Boolean) {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Assigning the property asks the platform to turn the Wi-Fi radio on when isOpen is true
        // and off when it is false.
        wifiManager.isWifiEnabled = isOpen
    }

    fun isWifiOpened(context: Context): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * Wlan热点是否开启
     */
    @Throws(NoSuchFieldException::class)
    fun isWifiApStateOpen(context: Context): Boolean {
        // Stays false when any caught reflective step fails.
        var isWifiApOpen = false
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        try {
            // getWifiApState is looked up as a declared method on the runtime class of the manager
            // instance.
            val method: Method = wifiManager.javaClass.getDeclaredMethod("getWifiApState")
            val wifiAp = method.invoke(wifiManager) as Int
            // A missing field throws NoSuchFieldException, which is not caught here and reaches
            // the caller, as @Throws declares.
            val value =
                wifiManager.javaClass.getDeclaredField("WIFI_AP_STATE_ENABLED").get(wifiManager) as Int
            // The hotspot counts as open only when the current state equals the enabled constant;
            // any other state, such as enabling or disabling, yields false.
            isWifiApOpen = value == wifiAp
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return isWifiApOpen
    }

    /**
     * 热点或者wlan开启
     */
    @Throws(NoSuchFieldException::class)
    fun isWiFiOrHotSpotOpen(context: Context):Boolean{
        // Because || short-circuits, the reflective hotspot check runs only when Wi-Fi is off.
        // NoSuchFieldException can therefore surface only in that case.
        return isWifiOpened(context) || isWifiApStateOpen(context)
    }

    /**
     * 热点或者wlan关闭
     */
    @Throws(NoSuchFieldException::class)
    fun isWiFiAndHotSpotClose(context: Context):Boolean{
        // && short-circuits, so when Wi-Fi is on this returns false without touching reflection.
        return !isWifiOpened(context) && !isWifiApStateOpen(context)
    }

    /**
     * 热点是否开启或者通过反射调用
     */
    fun isWifiApOpen(context: Context): Boolean {
        // Uses the same reflection as isWifiApStateOpen, but on the passed context rather than its
        // application context. It also catches NoSuchFieldException, so none of these four
        // exceptions escapes.
        try {
            val manager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val method = manager.javaClass.getDeclaredMethod("getWifiApState")
            val state = method.invoke(manager) as Int
            val field = manager.javaClass.getDeclaredField("WIFI_AP_STATE_ENABLED")
            val value = field[manager] as Int
            if (state == value) {
                return true
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 连接的wifi名称
     *
     */
    fun getSSIDString(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The connection info is treated as nullable; null leads straight to the empty-string
        // result.
        val wifiInfo: WifiInfo? = wifiManager.getConnectionInfo()
        if (wifiInfo != null) {
            //去掉引号双引号
            val ssid: String = wifiInfo.getSSID()
            // Strips the surrounding quotes only from a quoted name longer than two characters.
            // For example, "Home" in quotes becomes Home. An unquoted SSID, or one that is just a
            // pair of quotes, falls through to "".
            if (ssid.length > 2 && ssid[0] == '"' && ssid[ssid.length - 1] == '"') {
                return ssid.substring(1, ssid.length - 1)
            }
        }
        return ""
    }

    fun getWifiApSSID(context: Context): String {
        val wifiManager: WifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Reflection is attempted only below API 26 (O). On O and later, this always returns "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 兼容android8.0之前的版本，通过反射调用
            try {
                // 通过反射获取热点配置
                val method: Method = wifiManager.javaClass.getDeclaredMethod("getWifiApConfiguration")
                // 返回热点配置
                val config: WifiConfiguration = method.invoke(wifiManager) as WifiConfiguration
                // The SSID is returned exactly as the configuration holds it, with no quote
                // stripping.
                return config.SSID
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * wifi是否连接密码
     */
    @SuppressLint("MissingPermission")
    fun checkIsWifiHasPassword(context: Context, wifiSSID: String): Boolean {
        val wifiManager: WifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // May be null; the null case and an empty list both end in false.
        val configurations: List<WifiConfiguration>? = wifiManager.getConfiguredNetworks()
        var ssid = wifiSSID
        //ssid为空或只有一对双引号时不查询，直接返回 false
        if (ssid.isNotEmpty() && ssid != "\"\"") {
            // A quoted input such as "Cafe" in quotes is reduced to Cafe, so it matches
            // configurations stored with or without quotes.
            if (ssid.length > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length - 1)
            }
            if (configurations != null && configurations.size > 0) {
                // The first CURRENT configuration whose trimmed SSID matches decides the result.
                // Later entries are not examined.
                for (configuration in configurations) {
                    //只处理当前连接的配置
                    if (configuration == null || configuration.status != WifiConfiguration.Status.CURRENT) {
                        continue
                    }
                    val configurationSsid =
                        if (!TextUtils.isEmpty(configuration.SSID)) configuration.SSID else null
                    //SSID 为空的配置跳过
                    if (TextUtils.isEmpty(configurationSsid)) {
                        continue
                    }

                    //配置的 SSID 如果带双引号则去掉
                    val trimConfigSSID = if ((configurationSsid!!.startsWith("\"")
                                && configurationSsid.endsWith("\""))
                    ) {
                        // Drops the first and last characters, i.e. the quotes, from the
                        // configured SSID.
                        configurationSsid.substring(1, configuration.SSID.length - 1)
                    } else {
                        configurationSsid
                    }
                    if (TextUtils.isEmpty(ssid) || ssid.equals(trimConfigSSID, ignoreCase = true)) { //KeyMgmt.NONE 表示无密码
                        // KeyMgmt.NONE set means an open network, so the result is true only when
                        // that bit is clear and the network uses a key.
                        return !configuration.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE]
                    }
                }
            }
        }
        // Reached when the input SSID is empty or only a pair of quotes, when there are no
        // configurations, or when no current configuration matches.
        return false
    }

    /**
     * 获取当前已连接的wifi的名称 注意：该方法获取到的是除“”之外的字符，请自行添加！
     */
    @SuppressLint("MissingPermission")
    fun getConnectWifiSsid(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        //获取连接Wifi信息
        val wifiInfo = wifiManager.connectionInfo
        Log.d("NetworkUtils", "wifi信息：$wifiInfo")
        // Returns the platform SSID unchanged, so the quotes that surround a named network stay.
        // Only a value containing "unknown ssid" maps to "".
        return if (wifiInfo.ssid.contains("unknown ssid")) "" else wifiInfo.ssid
    }

    /**
     * WIFI是否连接
     */
    @SuppressLint("MissingPermission")
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkInfo returns null when the device has no network of this type, and that case
        // is reported as not connected.
        val wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return if (wifiNetworkInfo != null) {
            wifiNetworkInfo.isConnected
        } else false
    }


    /**
     * 是否是5GWifi
     * 4901-5899
     */
    fun is5GHzWifi(frequency: Int?): Boolean {
        // Range is in MHz, inclusive. For example, null gives false, 5180 gives true and 4900
        // gives false.
        return frequency != null && frequency in 4901..5899
    }

    /**
     * 是否2.4GWIFI
     */
    fun is24GHzWifi(frequency: Int): Boolean {
        // Inclusive range in MHz: 2437 gives true, while 2400 and 2500 give false.
        return frequency in 2401..2499
    }


    /**
     * 描述：移动是否连接网络.
     *
     * @return true 表示已连接，false 表示没有连接。
     */
    @SuppressLint("MissingPermission")
    fun isMobileConnected(context: Context): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobileNetworkInfo = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        return if (mobileNetworkInfo != null) {
            mobileNetworkInfo.isConnected()
        } else false
    }

    /**
     * 描述：是否连接网络.
     *
     * @return true 表示已连接，false 表示没有连接。
     */
    @SuppressLint("MissingPermission")
    fun isNetWorkConnected(context: Context): Boolean {
        val manager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        // Checks only the active network, whatever its transport.
        return networkInfo != null && networkInfo.isConnected
    }


    /**
     * 判断当前是否有网络，并且可用
     */
    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        return if (networkInfo != null && networkInfo.isConnected) {
            // Stricter than isNetWorkConnected: the active network must also report isAvailable.
            networkInfo.isAvailable
        } else false
    }

    /**
     * 是否启动蜂窝数据连接
     * false:没有开启
     * true:开启
     * @param context
     * @return true / false
     */
    fun getDataEnabled(context: Context): Boolean {
        var isDataEnabled = false
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // getDataEnabled is a hidden declared method looked up on the runtime TelephonyManager
            // class. Any exception on the way, including a failed cast of the result, leaves the
            // result false.
            val getMobileDataEnabledMethod = manager.javaClass.getDeclaredMethod("getDataEnabled")
            if (null != getMobileDataEnabledMethod) {
                isDataEnabled = getMobileDataEnabledMethod.invoke(manager) as Boolean
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isDataEnabled
    }
}
