/*
 * Collects identifiers and environment signals from the device and turns them into one JSON
 * string. createDeviceJson is the entry point: it gets the app context from AccountBuilder and
 * calls the other getters and checks in turn. It packs the results into DeviceInfoData, nests that
 * in DeviceInfoBean, and converts the whole thing with Gson. Most checks report flags as Int 1 or
 * 0, and fall back to 0, an empty string or -1 when a call throws, so one failed check does not
 * stop the report. The only stored state is the device ID, which getDeviceId saves through SpUtil
 * on first use and reuses afterwards.
 */
package com.ralsadex.libaccount.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.ralsadex.libaccount.bean.DeviceInfoBean
import com.ralsadex.libaccount.bean.DeviceInfoData
import com.ralsadex.libaccount.openapi.AccountBuilder
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.util.UUID
import okhttp3.internal.closeQuietly

object DeviceUtil {

    /**
     * Package names checked by modChip, which returns 1 if any one of them resolves.
     */
    val HOOK_APPS_PACKAGE_NAME = setOf("io.github.jmpews.ndk.dobby","com.topjohnwu.magisk","riru.core")

    private const val TAG = "DeviceUtil"

    /**
     * 获取Android ID（注意：Android ID可能为空而产生异常，并且可被修改，所以需要另想办法处理）
     */
    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String {
        // Any Throwable from the settings lookup gives an empty string, which getDeviceId treats
        // as blank and replaces with a random UUID.
        return try {
            Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID)
        } catch (ex: Throwable) {
            ""
        }
    }

    /**
     * 获取序列号
     */
    @SuppressLint("PrivateApi")
    fun getSerialNumber(): String {
        var serial: String? = null
        // System properties are tried in a fixed order and the first non-empty value wins, with
        // Build.SERIAL as the last source; an exception ends the chain and returns whatever was
        // found before it, or an empty string.
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get: Method = c.getMethod("get", String::class.java)
            serial = get.invoke(c, "gsm.sn1") as? String
            if (serial.isNullOrEmpty()) {

                serial = get.invoke(c, "ril.serialnumber") as? String
            }
            if (serial.isNullOrEmpty()) {
                serial = get.invoke(c, "ro.serialno") as? String
            }
            if (serial.isNullOrEmpty()) {
                serial = get.invoke(c, "sys.serialnumber") as? String
            }
            if (serial.isNullOrEmpty()) {
                serial = Build.SERIAL
            }
            if (serial.isNullOrEmpty()) {
                serial = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return serial ?: ""
    }

    /**
     * 获取设备名称
     */
    private fun getDeviceName(): String {
        var ret = ""
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            // Reflection ignores the receiver when it invokes a static method, so Any() only fills
            // that slot; a null property value becomes an empty string.
            ret = get.invoke(Any(), "ro.product.device") as String? ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * 获取Device ID
     */
    @SuppressLint("PrivateApi")
    fun getDeviceId(context: Context): String {
        var pDeviceId: String? = null
        try {
            // A stored ID is returned as it is, so the hash below is computed at most once per
            // stored value.
            pDeviceId = SpUtil.getInstance().getDeviceId()
            if (pDeviceId.isNullOrEmpty()) {
                val androidID = getAndroidID(context)
                // When the Android ID is blank a random UUID is used, so the result stays stable
                // only because it is saved below; clearing that storage produces a new ID.
                val uuid =
                    if (androidID.isBlank()) UUID.randomUUID().toString() else androidID
                // Joins hardware and system strings, e.g. serial + "33(13)" + model + brand +
                // "1080*2400" + device name, so two devices that share an Android ID still differ
                // if any of these differ.
                val clientVersionKey = getSerialNumber() + getSystemCode() + getDeviceModel() + getBrand() + getWH() + getDeviceName()
                pDeviceId = Md5Util.getStringMD5(uuid + clientVersionKey)
                SpUtil.getInstance().saveDeviceId(pDeviceId)
            }
        } catch (e: Exception) {
            // If a later step throws after the hash is computed, that hash is still returned even
            // though it may not have been saved.
            e.printStackTrace()
        }
        return pDeviceId ?: ""
    }

    /**
     * 获取平台
     */
    fun getPlatform(): String {
        return "app"
    }

    /**
     * 获取屏幕宽高
     */
    fun getWH(): String {
        // Uses the system resources instead of an app context and formats the display size as
        // width*height, e.g. "1080*2400".
        val dm = Resources.getSystem().displayMetrics
        return "${dm.widthPixels}*${dm.heightPixels}"
    }

    /**
     * 获取版本名称
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val temp = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = temp.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * 获取包名
     */
    fun getPackageName(context: Context): String {
        return try {
            context.packageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取系统SDK版本与发行版本
     */
    fun getSystemCode(): String {
        val releaseVersion = Build.VERSION.RELEASE
        // Combines the API level with the release string, e.g. SDK 33 with release "13" gives
        // "33(13)".
        return "${Build.VERSION.SDK_INT}($releaseVersion)"
    }

    /**
     * 获取系统
     */
    fun getSystem(): String {
        return "android"
    }

    /**
     * 获取手机品牌
     */
    fun getBrand(): String {
        return Build.BRAND
    }

    /**
     * 获取手机型号
     */
    fun getDeviceModel(): String {
        return Build.MODEL
    }

    /**
     * 判断是否安装微信
     */
    fun isWeChatInstall(context: Context): Int {
        return try {
            val packageManager = context.packageManager
            // Scans every installed package and returns 1 on the first match for the fixed name;
            // any exception is reported as 0.
            val list = packageManager.getInstalledPackages(0)
            if (null != list) {
                for (i in 0 until list.size) {
                    if ("com.tencent.mm" == list[i].packageName) {
                        return 1
                    }
                }
            }
            0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 获取应用信息
     */
    fun getInstalledPackageInfo(context: Context, packageName: String): ApplicationInfo? {
        // An empty name returns null at once; a lookup that throws, such as for a package that is
        // not installed, also returns null, which createDeviceJson reads as not installed.
        if (TextUtils.isEmpty(packageName)) {
            return null
        }
        return try {
            val packageManager = context.packageManager
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取微信序列号
     */
    fun getWeChatSerialNum(wechatAppInfo: ApplicationInfo?): String {
        return try {
            // The hash input is the package's public source directory path, so the value follows
            // that path; null info gives an empty string.
            if (null != wechatAppInfo) {
                return Md5Util.getStringMD5(wechatAppInfo.publicSourceDir)
            }
            ""
        } catch (e: Exception) {
            ""
        }
    }


    /**
     * 判断root
     */
    fun isRoot(): Int {
        var process: Process? = null
        var inputStreamReader: InputStreamReader? = null
        var inputStream: InputStream? = null
        var reader: BufferedReader? = null
        try {
            // Runs which su and counts any line of output as a found binary, returning 1; no
            // output, or a failure to start or read the process, returns 0.
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            inputStream = process.inputStream
            inputStreamReader = InputStreamReader(inputStream)
            reader = BufferedReader(inputStreamReader)
            return if (reader.readLine() != null) 1 else 0
        } catch (t: Throwable) {
            return 0
        } finally {
            // Runs after the return value is computed, so the reader chain is closed and the child
            // process destroyed on every path.
            if (reader != null) {
                reader.closeQuietly()
            }
            try {
                process?.destroy()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 判断adb是否打开
     */
    fun isAdbDebug(context: Context): Int {
        return try {
            // Returns the raw setting with 0 as the default when it is absent, so any non-zero
            // stored value is passed through unchanged.
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.ADB_ENABLED, 0)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 判断无障碍服务是否打开
     */
    fun isAccessibilityServiceEnabled(context: Context): Int {
        var has = 0
        try {
            // The two-argument getInt throws when the setting is absent; has then stays 0.
            has = Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
        } catch (ignore: Exception) {
        }
        // Accessibility being on counts only when the enabled-services list contains
        // AccessibilityMenuService; otherwise the result becomes 0.
        if (has == 1) {
            val str =
                Settings.Secure.getString(context.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            if (str == null || !str.contains("AccessibilityMenuService")) {
                return 0
            }
        }
        return has
    }

    /**
     * 设备运行时长
     */
    fun boostTime(): Long {
        // elapsedRealtime counts milliseconds since boot, deep sleep included; integer division
        // cuts this to whole seconds, e.g. 3,600,999 ms gives 3600.
        return SystemClock.elapsedRealtime() / 1000
    }


    /**
     * 获取zygoteId
     */
    fun getZygoteId(context: Context): Long {
        var process: Process? = null
        var inputStreamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        var zygoteId = -1L
        try {
            // Only the second output line, the one after the header, is used, and its third
            // whitespace-separated field is parsed, e.g. "root 1 0 ..." gives 0; fewer lines keep
            // -1, and a non-numeric field throws and also gives -1.
            process = Runtime.getRuntime().exec("ps -ef")
            inputStreamReader = InputStreamReader(process.inputStream)
            reader = BufferedReader(inputStreamReader)
            val mutableList = reader.readLines()
            if (mutableList.isNotEmpty() && mutableList.size > 1) {
                val string0 = mutableList[1].split("\\s+".toRegex())[2]
                return string0.toLong()
            }
            return zygoteId
        } catch (e: Exception) {
            return zygoteId
        } finally {
            if (reader != null) {
                reader.closeQuietly()
            }
            try {
                process?.destroy()
            } catch (e: Exception) {
            }
        }
    }

    /** 判断是否安装 Frida 的监听模块 或者 Xposed */
    fun hasXposedAndFrida(): Pair<Int, Int> {
        var hasXposed = 0
        var hasFrida = 0

        // listFiles returns null when the path is not a readable directory, which leaves both
        // flags 0; a name that contains both substrings sets only the first flag because of the
        // else-if.
        File("data/local/tmp").listFiles()?.forEach {
            val fileName = it.name.lowercase()
            if (fileName.contains("xposed")) {
                hasXposed = 1
            } else if (fileName.contains("frida")) {
                hasFrida = 1
            }
        }
        return Pair(hasXposed,hasFrida)
    }

    /**是否检测 hook 修改检测工具 比如 Magisk*/
    fun modChip(context: Context) : Int {
        val pm = context.packageManager
        // Returns 1 as soon as one package resolves; each failed lookup is logged and the loop
        // goes on, so 0 means none of them resolved.
        HOOK_APPS_PACKAGE_NAME.forEach {
            try {
                pm.getApplicationInfo(it, 0)
                return 1
            }catch (e:Exception) {
                Log.i(TAG, "modChip: not contains  $it")
            }
        }
        return 0
    }

    /**
     * 判断模拟器
     */
    fun isEmulator(context: Context): Int {
        // Any exception from the emulator check is printed and reported as 0.
        return try {
            if (EmulatorCheckUtil.readSysProperty(context)) 1 else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 获取设备信息json
     */
    fun createDeviceJson(): String {
        val context = AccountBuilder.getInstance().getAppContext()
        val deviceId = getDeviceId(context)
        val clientVersion = getVersionName(context)
        val pkg = getPackageName(context)
        val platform = getPlatform()

        val system = getSystem()
        val systemVersion = getSystemCode()
        val isRoot = isRoot()
        val isDebug = isAdbDebug(context)
        val hasXposedAndFrida = hasXposedAndFrida()
        val isAccPlugin = isAccessibilityServiceEnabled(context)
        val modChip = modChip(context)
        val boostTime = boostTime()
        val zygoteId = getZygoteId(context)
        val wechatAppInfo = getInstalledPackageInfo(context, "com.tencent.mm")
        // Installation is judged by the metadata lookup, not by isWeChatInstall, and the same info
        // object feeds the serial hash.
        val isInstallWeChat = if (null != wechatAppInfo) 1 else 0
        val weChatSerialNum = getWeChatSerialNum(wechatAppInfo)
        val isEmulator = isEmulator(context)

        // Device checks go into the inner data object and app and OS details into the outer bean,
        // so Gson writes them as one nested JSON object.
        val deviceDataBean = DeviceInfoData(
            deviceId = deviceId,
            root = isRoot,
            developerMode = isDebug ,
            accessible = isAccPlugin,
            xposed = hasXposedAndFrida.first,
            frida = hasXposedAndFrida.second,
            modchip = modChip,
            bootTime = boostTime,
            zygoteId = zygoteId,
            wechatInstall = isInstallWeChat,
            emulator = isEmulator,
            wechatSerialNum = weChatSerialNum
        )
        val bean = DeviceInfoBean(
            versionName = clientVersion,
            packageName= pkg,
            platform = platform,
            system = system,
            systemCode = systemVersion,
            data = deviceDataBean)
        return Gson().toJson(bean)
    }
}
