/*
 * Opens React Native pages for devices or products, first downloading and unpacking the bundle
 * package when it is not in the cache. The public entry points collect Device objects or a product
 * key and fetch an AppInfo through AppInfoViewModel. They then pass through dealJump,
 * go2DevicePage and go2DevicePageReal, which drop apps flagged with a higher version or an unknown
 * appType, and end in jumpRNMqtt. jumpRNMqtt looks for main.jsbundle under
 * cacheDir/packageName+letAppVersion/. If the file is missing it hands off to RnLoadingManager,
 * whose completion lambda re-enters the entry points; if it is present it checks manifest.json and
 * navigates to the "/bmreact/detail" route. clickToDownload fills that same directory from a
 * signed URL and reports through OnDownloadListener.
 */
package com.ralsadex.bmreact.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.ZalleNia.R
import com.comm.utils.StorageUtils
import com.velraria.viewmodel.AppInfoViewModel
import com.velraria.viewmodel.DeviceViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.dialog.RnLoadingManager
import com.ralsadex.bmreact.repository.FileSignatureRepository
import com.ralsadex.liblog.TLog
import com.ralsadex.liblog.utils.TLogFileUtils
import com.ralsadex.networkapi.download.DownloadApi
import com.ralsadex.networkapi.download.DownloadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import l8.IotApi
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import route.nav.RouteNavigator

object RnPathUtils {
    private const val TAG = "ClickToRN--RnPathUtils"
    const val KEY_APP_INFO = "appInfo"
    const val KEY_PAGE_ID = "pageId"
    const val KEY_PARAMS = "params"
    private var sAppInfo: AppInfo? = null
    /**
     * Taken from the application-wide provider when the object is first initialised, so
     * BaseApplication.getInstance() must already be available the first time RnPathUtils is
     * touched.
     */
    private val deviceViewModel: DeviceViewModel =
        BaseApplication.getInstance().appViewModelProvider
            .get(DeviceViewModel::class.java)
    private val appInfoViewModel: AppInfoViewModel =
        BaseApplication.getInstance().appViewModelProvider
            .get(AppInfoViewModel::class.java)

    /**
     * Unpacks into the same directory that jumpRNMqtt and getDownloadPath later probe, so the
     * package name and letAppVersion used here must match the AppInfo used for navigation.
     */
    @JvmStatic
    fun clickToDownload(
        context: Context,
        appInfo: AppInfo,
        onDownloadListener: OnDownloadListener?
    ): Int {
        val packageName = appInfo.packageName
        val letAppUrl = appInfo.letAppUrl
        val letAppVersion = appInfo.letAppVersion

        // 下载后保存路径为 cacheDir/包名+版本号/
        return downloadDataAndSave(
            context,
            packageName,
            letAppUrl,
            letAppVersion,
            appInfo.expireTime,
            onDownloadListener
        )
    }

    private fun downloadDataAndSave(
        context: Context,
        packageName: String,
        letAppUrl: String,
        serverVersion: String,
        expireTime: Long,
        listener: OnDownloadListener?
    ): Int {
        // The zip is downloaded into the cache root under fileName, while its contents go into the
        // filePackage subdirectory; for example packageName "com.a.b" and version "2.0" give
        // <cacheDir>/com.a.b2.0/.
        val packagePath = context.cacheDir.path
        val fileName = "$packageName$serverVersion"
        val filePackage = packagePath + "/" + fileName + "/"
        TLog.d(TAG, "packagePath ----> $packagePath")
        // Each call creates its own scope and launches without waiting, so this function returns
        // before the download even starts and results arrive only through the listener.
        val scope = CoroutineScope(SupervisorJob())
        scope.launch {
            IotApi.shared.applySchedulers(
                FileSignatureRepository.getSignatureFlow(letAppUrl, expireTime)
                    .flatMapLatest {
                        // Bridges the callback-based DownloadApi into a flow that emits at most
                        // one File and then completes, or fails with an exception.
                        callbackFlow {
                            TLog.i(TAG, "sigUrl:$it")
                            DownloadApi.download(
                                this,
                                packagePath,
                                fileName,
                                it.first,
                                object : DownloadCallback {
                                    override fun onStart() {}
                                    override fun onProgress(progress: Long, total: Long) {
                                        // Fraction and whole percent of bytes received; for
                                        // example progress 512 of total 2048 gives 0.25 and 25.
                                        val precent = progress / total.toFloat()
                                        val ps = (precent * 100).toInt()
                                        listener?.onProgress(precent, ps)
                                    }

                                    override fun onFail(msg: String) {
                                        // Closing with an exception makes the flow fail, which
                                        // routes control to the catch block below for onError and
                                        // directory cleanup.
                                        close(Exception(msg))
                                    }

                                    override fun onCancel() {
                                        close(Exception("cancel"))
                                    }

                                    override fun onComplete(destinationFile: File) {
                                        // Emits the single downloaded file and then completes the
                                        // flow normally, so collect runs exactly once on success.
                                        trySend(destinationFile)
                                        close()
                                    }
                                })
                            // Keeps the producer suspended until one of the callbacks closes the
                            // channel; callbackFlow throws IllegalStateException if the block
                            // returns without it.
                            awaitClose()
                        }
                    }
            ).catch {
                // Handles failures from the signature lookup and the download only; exceptions
                // raised inside collect are handled by its own try block.
                TLog.w(TAG, "download error : $it")
                listener?.onError()
                // 首先判断 下载之前删除的目录是否存在
                val towDeleteFile = File(filePackage)
                TLog.d(TAG, "filePackage exist ? " + towDeleteFile.exists())
                // Removing the unpack directory means a partial unpack cannot leave a
                // main.jsbundle behind for jumpRNMqtt's existence check to accept.
                TLogFileUtils.deleteDir(towDeleteFile)
                it.printStackTrace()
            }.collect {
                TLog.d(TAG, "downLoad completed destinationFile : ${it.path}")
                try {
                    // Success is reported only after extraction finishes, so onCompleted implies
                    // the bundle files are in place.
                    StorageUtils.unzip(it.path, filePackage)
                    listener?.onCompleted()
                } catch (e: Exception) {
                    TLog.d(TAG, "解压失败:${e.message}")
                    listener?.onError()
                    // 首先判断 下载之前删除的目录是否存在
                    val towDeleteFile = File(filePackage)
                    TLog.d(TAG, "filePackage exist ? " + towDeleteFile.exists())
                    TLogFileUtils.deleteDir(towDeleteFile)
                    e.printStackTrace()
                } finally {
                    //删除下载的压缩包
                    val downLoadedFile = File(it.path)
                    if (downLoadedFile.exists()) {
                        downLoadedFile.delete()
                    }
                }
            }
        }
        // The value is fixed and says nothing about success; callers learn the outcome only from
        // OnDownloadListener.
        return 1
    }

    /**
     * Joins all lines with no separator between them, which is harmless for JSON. It returns ""
     * for an unreadable or empty file, and only the text read so far if an IOException occurs
     * mid-read.
     */
    private fun getDataFromFile(filePath: String): String {
        // 1.读取
        var br: BufferedReader? = null
        var result = ""
        try {
            br = BufferedReader(
                InputStreamReader(
                    FileInputStream(filePath),
                    "UTF-8"
                )
            ) //最简单的读取方式
            var line = br.readLine()
            while (line != null) {
                result += line
                line = br.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (br != null) {
                    br.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result

    }

    internal fun dealJump(
        devices: ArrayList<Device>?, appInfo: AppInfo,
        initProperty: Bundle?, context: Context?,
        callback: OnEnterActivityCallback?
    ) {
        // A null initProperty is replaced with an empty Bundle, so the navigation extras always
        // carry a bundle.
        val props = initProperty ?: Bundle()
        TLog.d(TAG, "devices : $devices")
        TLog.d(TAG, "appInfo : $appInfo")
        go2DevicePage(devices, appInfo, props, context, callback)
    }

    private fun go2DevicePage(
        devices: ArrayList<Device>?, appInfo: AppInfo,
        initProperty: Bundle?, context: Context?,
        callback: OnEnterActivityCallback?
    ) {
        // On this path no callback method is invoked, so the caller gets neither onFinish nor
        // onEnterActivityFail.
        if (appInfo.hasHighVersion == 1) {
            // 1：表示有更高版本
            TLog.d(TAG, "current rn has high version , need to upgrade app")
            return
        }
        go2DevicePageReal(devices, appInfo, initProperty, context, callback)
    }

    private fun go2DevicePageReal(
        devices: ArrayList<Device>?, appInfo: AppInfo,
        initProperty: Bundle?, context: Context?,
        callback: OnEnterActivityCallback?
    ) {
        val appType = appInfo.appType
        // Only the strings "1", "2" and "3" are accepted, and all three take the same React Native
        // route below.
        if (!(appType == "1" || appType == "3" || appType == "2")) {
            TLog.w(TAG, "appType is invalid")
            callback?.onEnterActivityFail()
            return
        }
        TLog.d(TAG, "current page is RN")
        // The callers in this object that reach here check for a null context first; a null
        // context arriving through dealJump directly throws NullPointerException here.
        jumpRNMqtt(context!!, appInfo, devices, initProperty, callback)
    }

    private fun go2RnAndH5(
        devices: ArrayList<Device>, initProperty: Bundle?,
        context: Context?, callback: OnEnterActivityCallback?
    ) {
        // The device list or context is checked first, so an empty list or a null context reports
        // failure without fetching any AppInfo.
        if (devices.isEmpty() || context == null) {
            TLog.w(TAG, "exception : devices size = ${devices.size} ; devices=$devices")
            callback?.onEnterActivityFail()
            return
        }
        // Only the first device's id and productKey select the AppInfo, while the whole list is
        // passed on to the page.
        val firstDevice = devices[0]
        // The result is delivered through the lambda, and a null AppInfo ends the flow with
        // onEnterActivityFail.
        appInfoViewModel.getAppInfo(
            firstDevice.deviceId,
            firstDevice.productKey
        ) { appInfo ->
            if (appInfo == null) {
                callback?.onEnterActivityFail()
            } else {
                dealJump(devices, appInfo, initProperty, context, callback)
            }
        }
    }

    // 跳转RN页面
    private fun jumpRNMqtt(
        context: Context, appInfo: AppInfo,
        devices: ArrayList<Device>?,
        initProperty: Bundle?, callback: OnEnterActivityCallback?
    ) {
        // getDownloadPath expects packageName and version already joined; "com.a.b" plus "2.0"
        // gives <cacheDir>/com.a.b2.0/, matching downloadDataAndSave.
        val filePackage = "${getDownloadPath(context, appInfo.packageName + appInfo.letAppVersion)}" //cacheDir/packageName+appVersion/
        val rnFilePath = "${filePackage}main.jsbundle"

        TLog.d(TAG, "rn file path is $rnFilePath")

        val rnFile = File(rnFilePath)
        TLog.d(TAG, if (rnFile.exists()) "main.jsbundle exist" else "main.jsbundle does not exist")
        if (!rnFile.exists()) {
            // Without a network connection the bundle cannot be fetched, so the user gets a toast
            // and the caller gets a failure.
            if (!RnToolUtils.isNetworkAvailable(context)) {
                // 网络不可用，无法下载
                showToast(context.getString(R.string.bmreact_rn_loading_error))
                callback?.onEnterActivityFail()
                return
            }
            //去下载资源
            try {
                // With no devices, completion goes through go2NonDeviceRnActivity, which fetches
                // the AppInfo again by productKey and repeats the whole chain, including this
                // existence check.
                if (devices.isNullOrEmpty()) {
                    RnLoadingManager.startDownloadWithoutDevice(
                        context,
                        appInfo,
                        initProperty
                    ) {
                        val productKey = appInfo.productKey
                        go2NonDeviceRnActivity(productKey, context, initProperty)
                        callback?.onFinish()
                    }
                    return
                }

                // Completion re-enters through go2RnAndH5 without the original callback. This
                // callback's onFinish is called right after that call returns, which may be before
                // the AppInfo lookup inside it has answered.
                RnLoadingManager.startDownload(context, appInfo, devices, initProperty) {
                    go2H5AndRnActivity(devices, initProperty, context)
                    callback?.onFinish()
                }

            } catch (e: Exception) {
                TLog.w(TAG, "startDownLoad error : $e")
                e.printStackTrace()
                callback?.onEnterActivityFail()
            }
        } else {
            //去解析json文件
            val rnJsonFilePath = "${filePackage}manifest.json"
            var rnManifestJsonStr: String
            var packageName: String
            try {
                TLog.d(TAG, "rn manifest path is $rnJsonFilePath")
                rnManifestJsonStr = getDataFromFile(rnJsonFilePath)
                TLog.i(TAG, "rnManifestJsonStr ---- > $rnManifestJsonStr")
                val rnManifestJson = JSONObject(rnManifestJsonStr)
                // Reads the "packageName" string from the manifest's "android" object; a missing
                // key or an invalid JSON text throws into the outer catch.
                packageName = rnManifestJson.getJSONObject("android").getString("packageName")
                try {
                    TLog.i(TAG, "rn file size is ${rnFile.length()}")
                } catch (e: Exception) {
                    TLog.e(TAG, "rnJsonFilePath ex : $e")
                }

            } catch (e: Exception) {
                // This marker stands for an unreadable manifest, including a missing file, since
                // getDataFromFile then returns "" and JSONObject rejects it.
                packageName = "-100000"
                TLog.e(TAG, "rnJsonFilePath ex : $e")
            }
            TLog.i(TAG, "rn package packageName is $packageName")
            TLog.i(TAG, "appinfo packageName is ${appInfo.packageName}")
            // In effect the page opens when the manifest could not be read or its package name
            // equals appInfo.packageName; for example manifest "com.a.b" against appInfo "com.a.c"
            // gives a toast and failure.
            if (TextUtils.equals("-100000", packageName) ||
                (!TextUtils.equals("-100000", packageName)
                        && TextUtils.equals(appInfo.packageName, packageName))
            ) {
                // 下载的rn包可以使用，可以进入界面
                TLog.d(TAG, "================ enter rn page")
                RouteNavigator.instance.build("/bmreact/detail").apply {
                    // DEVICE_IDS is null when devices is null, which is the case for the
                    // product-only path.
                    putStringArrayList("DEVICE_IDS", devices?.map { it.deviceId }
                        ?.let { ArrayList(it) })
                    putParcelable("key_appinfo", appInfo)
                    putBundle("key_init_property", initProperty)
                }.navigate()
                callback?.onFinish()
            } else {
                // 下载的rn包不可用
                showToast(context.getString(R.string.bmreact_rn_loading_error))
                callback?.onEnterActivityFail()
            }
        }
    }

    @JvmStatic
    fun getDownloadPath(context: Context?, packageName: String): String {
        // packageName + appVersion. 包名+app版本号，组成路径字符串+/
        var context = context
        // A null context falls back to the application context, so callers without an Activity
        // still get a cache path ending in "/".
        if (context == null) {
            context = BaseApplication.getInstance().applicationContext
        }
        return context.cacheDir
            .toString() + "/" + packageName + "/"
    }

    @JvmStatic
    fun getEventDownloadPath(context: Context, appInfo: AppInfo): String {
        TLog.d(
            TAG,
            "getEventDownloadPath appInfo = " + appInfo.packageName + ", context = " + context
        )
        // An empty string means the AppInfo has no eventAppParams; otherwise the path is the same
        // versioned directory that jumpRNMqtt uses.
        return if (!isContainEventParam(appInfo)) {
            ""
        } else getDownloadPath(context, appInfo.packageName + appInfo.letAppVersion)
    }

    /**
     * 获取moduleName
     */
    fun getModuleName(appInfo: AppInfo?): String {
        var moduleName = ""
        if (appInfo != null) {
            val packageName = appInfo.packageName
            moduleName = packageName
            // Splits on literal dots and drops trailing empty segments, then takes the third
            // segment when there are more than two. "com.foo.bar.baz" gives "bar", "com.foo" stays
            // "com.foo", and "a.b." splits to two segments and stays whole.
            val moduleNames = packageName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (moduleNames.size > 2) {
                moduleName = moduleNames[2]
                TLog.d(TAG, "moduleName = $moduleName")
            }
        }
        return moduleName
    }

    @JvmStatic
    fun getEventModuleName(appInfo: AppInfo?): String {
        return if (!isContainEventParam(appInfo)) {
            ""
        } else getModuleName(appInfo)
    }

    private fun isContainEventParam(appInfo: AppInfo?): Boolean {
        return if (appInfo != null) {
            // TextUtils.isEmpty treats null and "" alike, so either counts as having no event
            // parameters.
            val appParams = appInfo.eventAppParams
            !TextUtils.isEmpty(appParams)
        } else false
    }

    @JvmStatic
    fun isNativeDialog(eventAppParams: String?): Boolean {
        // Requires an exact, case-sensitive match with "native"; a null argument gives false.
        return TextUtils.equals(eventAppParams, "native")
    }

    // 跳转RN没有设备页面
    fun go2NonDeviceRnActivity(
        productKey: String, context: Context?,
        initProperty: Bundle? = null, callback: OnEnterActivityCallback? = null,
    ) {
        TLog.d(TAG, "============== start enter rn or h5 page -- with no device")
        if (context == null) {
            callback?.onEnterActivityFail()
            return
        }
        // The device id is passed as an empty string, so the AppInfo is looked up by productKey
        // alone, and dealJump gets no device list.
        appInfoViewModel.getAppInfo("", productKey) {
            if (it == null) {
                callback?.onEnterActivityFail()
                return@getAppInfo
            }
            dealJump(null, it, initProperty, context, callback)
        }
    }

    // 跳转RN页面
    fun go2H5AndRnActivity(deviceId: String?, context: Context?) {
        TLog.d(TAG, "============== start enter rn or h5 page -- with 2 param")
        val device = deviceViewModel.findDeviceById(deviceId)
        // An id not found among local devices ends the call silently, since no callback is taken
        // here.
        if (device == null) {
            return
        }
        go2RnAndH5(arrayListOf(device), null, context, null)
    }

    // 跳转RN页面
    fun go2H5AndRnActivityByMessage(deviceId: String?, context: Context?, bundle: Bundle?) {
        TLog.d(
            TAG,
            "============== start enter rn or h5 page -- with 3 param deviceId = $deviceId  $bundle"
        )
        if (deviceId.isNullOrEmpty()) return
        var device = deviceViewModel.findDeviceById(deviceId)
        // A device missing locally is built from the bundle, which must provide both "category"
        // and "productKey". parentDeviceId defaults to "", and the same bundle is passed on as the
        // page's initial properties.
        if (device == null) {
            // 本地找不到设备时，用bundle中的信息构造设备
            if (bundle == null) return
            val category = bundle.getString("category") ?: return
            val productKey = bundle.getString("productKey") ?: return
            val parentDeviceId = bundle.getString("parentDeviceId") ?: ""
            device = Device()
            device.deviceId = deviceId
            device.productKey = productKey
            device.category = category
            device.parentDeviceId = parentDeviceId
        }
        go2RnAndH5(arrayListOf(device), bundle, context, null)
    }

    // 跳转RN页面
    fun go2H5AndRnActivity(deviceIds: List<String>, context: Context?) {
        TLog.d(TAG, "============== start enter rn or h5 page -- with 2 param")
        val devices = ArrayList<Device>()
        // Ids with no matching local device are skipped, and nothing happens if none of them
        // match.
        deviceIds.forEach {
            val device = deviceViewModel.findDeviceById(it)
            if (device != null) {
                devices.add(device)
            }
        }
        if (devices.isNotEmpty()) {
            go2RnAndH5(devices, null, context, null)
        }
    }

    // 跳转RN页面
    fun go2H5AndRnActivity(device: Device, initProperty: Bundle?, context: Context?) {
        TLog.d(TAG, "============== start enter rn or h5 page -- with 4 param")
        go2H5AndRnActivity(arrayListOf(device), initProperty, context)
    }

    // 跳转RN页面
    fun go2H5AndRnActivity(devices: ArrayList<Device>, initProperty: Bundle?, context: Context?) {
        go2RnAndH5(devices, initProperty, context, null)
    }

    /**
     * Exactly one of the two methods is expected per attempt. onFinish follows navigation or a
     * completed download hand-off, and onEnterActivityFail follows any rejected or failed step,
     * though the higher-version check calls neither.
     */
    interface OnEnterActivityCallback {
        fun onEnterActivityFail()
        fun onFinish()
    }

    interface OnDownloadListener {
        /**
         * present is the fraction from 0 to 1 and ps is the same value as a whole percent from 0
         * to 100.
         */
        fun onProgress(present: Float, ps: Int)
        fun onCompleted()
        fun onError()
    }
}
