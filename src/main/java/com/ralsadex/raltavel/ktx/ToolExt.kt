/*
 * Context helpers that ask the package manager whether a package is installed, read this app's
 * version name, and report whether Wi-Fi is on.
 */
package com.ralsadex.raltavel.ktx

import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager

fun Context.getResultFromPM(pkgName: String):Boolean {
    try {
        val packageInfo = packageManager.getPackageInfo(pkgName,0)
        if (packageInfo != null) {
            return true
        }
    } catch (e: PackageManager.NameNotFoundException) {}
    // A package that is not installed throws NameNotFoundException, which is swallowed, so the
    // result is false.
    return false
}

fun Context.getVersionNameFromPM(): String {
    try {
        return packageManager.getPackageInfo(packageName, 0).versionName!!
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return ""
}

/**
 * WiFi是否已打开
 * @return true表示打开了，false表示关闭了
 */
fun Context.isWiFiActive(): Boolean {
    val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val info = wifi.connectionInfo
    val wifiInfo = info?.ipAddress ?: 0
    // True if Wi-Fi is enabled or the connection reports a nonzero IP address; a null connection
    // info counts as 0.
    return wifi.isWifiEnabled || wifiInfo != 0
}
