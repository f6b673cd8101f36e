/*
 * Downloads a zipped React Native bundle for either a device-linked app or a device-less app,
 * shows its progress in a loading dialog, unpacks it under the app cache and then either calls the
 * caller's callback or opens the screen for it. Each start method takes the signed-URL flow from
 * FileSignatureRepository and switches it to a channelFlow that wraps DownloadApi's callbacks. It
 * then collects the single downloaded File in a collector class, which unzips it and checks for
 * main.jsbundle. The singleton holds the shared state: the current job, the dialog, and the list
 * of device IDs whose download is still wanted. Failures in the download flow dismiss the dialog,
 * show a toast and delete the package directory.
 */
package com.ralsadex.bmreact.dialog

import android.content.Context
import android.os.Bundle
import android.util.Pair
import com.ZalleNia.R
import com.comm.utils.StorageUtils
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.repository.FileSignatureRepository
import com.ralsadex.bmreact.utils.RnPathUtils
import com.ralsadex.liblog.TLog
import com.ralsadex.networkapi.download.DownloadApi
import com.ralsadex.networkapi.download.DownloadCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RnLoadingManager {
    private const val TAG = "RNLoadingManager"
    /**
     * Latest launched download coroutine; a start call that reaches the launch replaces it, and
     * cancelDownload cancels it only while it is still active.
     */
    private var mDownloadJob: Job? = null
    /**
     * Marks device downloads that are still wanted. startDownload clears it and adds exactly one
     * ID. Device progress updates and post-download handling run only while that ID is present,
     * and error, cancel and completed handling empty it.
     */
    private val downloadingDeviceIdList: MutableList<String> = mutableListOf()
    /**
     * Set by each start call and nulled once dismissed; progress callbacks from a running flow
     * always write to whatever dialog this field holds at that moment.
     */
    private var loadingDialog: RnLoadingDialog? = null
    private var appInfo: AppInfo? = null
    private var device: List<Device>? = null
    private var bundle: Bundle? = null

    /**
     * Depth-first: a directory's children go before the directory itself. The walk stops and
     * returns false at the first child that cannot be deleted, leaving the rest in place. A plain
     * file is just deleted.
     */
    private fun deleteRecursively(f: File?): Boolean {
        if (f != null && f.isDirectory) {
            for (child in f.list()) {
                if (!deleteRecursively(File(f, child))) {
                    return false
                }
            }
        }
        return f!!.delete()
    }

    private fun getDownloadingIdList(): MutableList<String> {
        return downloadingDeviceIdList
    }

    /**
     * Cancelling the job tears down the channelFlow scope, and clearing the ID list also makes the
     * device path skip progress and file handling if a callback still arrives.
     */
    fun cancelDownload() {
        mDownloadJob?.let {
            if (it.isActive) {
                TLog.i(TAG, "mDownloadJob cancel")
                it.cancel()
            }
        }
        getDownloadingIdList().clear()
    }

    /**
     * devices must hold at least one entry; only devices[0] is used for the dialog name, the ID
     * marker and the launch step.
     */
    fun startDownload(
        context: Context, appInfo: AppInfo?, devices: List<Device>, bundle: Bundle?,
        finishDownLoad: RnLoadingDialog.Callback2?,
    ) {
        TLog.d(TAG, "startDownLoad")
        if (appInfo == null) {
            TLog.w(TAG, "appinfo is null")
            return
        }

        loadingDialog = RnLoadingDialog(context)
        loadingDialog!!.show()
        val device = devices[0]
        loadingDialog!!.setNameText(device.rawShowName)
        loadingDialog!!.setInitText(R.string.bmreact_sync_device_info)

        this.appInfo = appInfo
        this.bundle = bundle
        this.device = devices
        // Construct download path
        val base: String = context.cacheDir.path
        // Package name and version are joined with no separator, e.g. "com.example.app" + "1.2.0"
        // gives "com.example.app1.2.0", so packagePath becomes "<cacheDir>/com.example.app1.2.0/".
        val dir: String = appInfo.packageName + appInfo.letAppVersion
        val packagePath = "$base/$dir/"
        TLog.d(TAG, "packagePath ----> $packagePath")
        // Clearing before adding means only the newest device is tracked; an earlier device's flow
        // stops updating progress and skips its unzip handling.
        downloadingDeviceIdList.clear()
        downloadingDeviceIdList.add(device.deviceId)

        // Check if current URL is downloading, continue downloading without re-downloading locally
        if (DownloadApi.isDownloading(appInfo.letAppUrl)) {
            TLog.d(TAG, "current url is downloading , continue")
            return
        }

        // A fresh scope with no dispatcher runs on Dispatchers.Default and is tied to no
        // lifecycle, so only cancelDownload stops it.
        mDownloadJob = CoroutineScope(SupervisorJob()).launch {
            FileSignatureRepository.getSignatureFlow(appInfo.letAppUrl, appInfo.expireTime)
                .flatMapLatest { sigUrl ->
                    TLog.i("FileSignatureRepository", "sigUrl:$sigUrl")
                    deviceDownloadFlow(base, dir, sigUrl, device)
                }
                .catch { e ->
                    TLog.w(TAG, "download error : $e, deviceId is ${device.deviceId}")
                    downloadingDeviceIdList.clear()
                    // Inside apply, loadingDialog = null assigns the object's field, so later
                    // progress callbacks find no dialog.
                    loadingDialog?.apply {
                        setProgress(0)
                        dismiss()
                        loadingDialog = null
                    }
                    showToast(BaseApplication.instance.getString(R.string.bmreact_rn_loading_error))
                    val filePackage = File(packagePath)
                    TLog.d(TAG, "filePackage exist ? " + filePackage.exists())
                    deleteRecursively(filePackage)
                    e.printStackTrace()
                }
                .collect(
                    DeviceDownloadCollector(
                        device, packagePath, context, dir, finishDownLoad, bundle
                    )
                )
        }
    }

    /**
     * Same pipeline keyed by the app rather than a device. The dialog shows productName, the
     * device ID marker is never filled, and a found bundle opens the device-less screen by
     * productKey.
     */
    fun startDownloadWithoutDevice(
        context: Context, appInfo: AppInfo?, bundle: Bundle?,
        finishDownLoad: RnLoadingDialog.Callback2?,
    ) {
        TLog.d(TAG, "startDownloadWithoutDevice")
        if (appInfo == null) {
            TLog.w(TAG, "appinfo is null")
            return
        }

        loadingDialog = RnLoadingDialog(context).apply {
            show()

            setNameText(appInfo.productName)
            setInitText(R.string.bmreact_sync_device_info)
        }

        this.appInfo = appInfo
        this.bundle = bundle
        // Construct download path
        val base: String = context.cacheDir.path
        val dir: String = appInfo.packageName + appInfo.letAppVersion
        val packagePath = "$base/$dir/"
        TLog.d(TAG, "packagePath ----> $packagePath")

        // Check if current URL is downloading, continue downloading without re-downloading locally
        if (DownloadApi.isDownloading(appInfo.letAppUrl)) {
            TLog.d(TAG, "current url is downloading , continue")
            return
        }

        mDownloadJob = CoroutineScope(SupervisorJob()).launch {
            FileSignatureRepository.getSignatureFlow(appInfo.letAppUrl, appInfo.expireTime)
                .flatMapLatest { sigUrl ->
                    TLog.i("FileSignatureRepository", "sigUrl:$sigUrl")
                    appDownloadFlow(base, dir, sigUrl, appInfo)
                }
                .catch { e ->
                    TLog.w(TAG, "download error : $e, productName is ${appInfo.productName}")
                    downloadingDeviceIdList.clear()
                    loadingDialog?.apply {
                        setProgress(0)
                        dismiss()
                        loadingDialog = null
                    }
                    showToast(BaseApplication.instance.getString(R.string.bmreact_rn_loading_error))
                    val filePackage = File(packagePath)
                    TLog.d(TAG, "filePackage exist ? " + filePackage.exists())
                    deleteRecursively(filePackage)
                    e.printStackTrace()
                }
                .collect(
                    AppDownloadCollector(
                        packagePath, context, dir, finishDownLoad, appInfo, bundle
                    )
                )
        }
    }

    /**
     * Turns DownloadApi's callbacks into a Flow that emits at most one File. awaitClose keeps the
     * producer suspended until a callback closes the channel or the collector is cancelled.
     */
    private fun deviceDownloadFlow(
        base: String, dir: String, sigUrl: Pair<String, Long>, device: Device
    ): Flow<File> = channelFlow {
        val finalDownloadPath = sigUrl.first
        DownloadApi.download(this, base, dir, finalDownloadPath, object : DownloadCallback {
            override fun onStart() {
            }

            override fun onProgress(downloaded: Long, total: Long) {
                if (downloadingDeviceIdList.contains(device.deviceId)) {
                    // Float division avoids integer truncation, e.g. downloaded 512 of total 2048
                    // gives 0.25 * 100 = 25. A total of 0 gives NaN (toInt 0) or Infinity (toInt
                    // Int.MAX_VALUE).
                    val progress = (downloaded / total.toFloat() * 100).toInt()
                    TLog.d(TAG, "download ${device.rawShowName} progress ---> $progress%")
                    loadingDialog!!.setProgress(progress)
                }
            }

            override fun onComplete(file: File) {
                // trySend is used because the callback cannot suspend. The close that follows ends
                // the flow normally after the single file.
                trySend(file)
                close()
            }

            override fun onFail(message: String) {
                // Closing with an Exception makes the flow fail, so the start method's catch block
                // runs its cleanup.
                close(Exception(message))
            }

            override fun onCancel() {
                close(Exception("cancel"))
            }
        })
        awaitClose()
    }

    /**
     * Same bridge as deviceDownloadFlow, but progress is written every time because there is no
     * device marker to check.
     */
    private fun appDownloadFlow(
        base: String, dir: String, sigUrl: Pair<String, Long>, appInfo: AppInfo
    ): Flow<File> = channelFlow {
        val finalDownloadPath = sigUrl.first
        DownloadApi.download(this, base, dir, finalDownloadPath, object : DownloadCallback {
            override fun onStart() {
            }

            override fun onProgress(downloaded: Long, total: Long) {
                val progress = (downloaded / total.toFloat() * 100).toInt()
                TLog.d(TAG, "download ${appInfo.productName} progress ---> $progress%")
                loadingDialog!!.setProgress(progress)
            }

            override fun onComplete(file: File) {
                trySend(file)
                close()
            }

            override fun onFail(message: String) {
                close(Exception(message))
            }

            override fun onCancel() {
                close(Exception("cancel"))
            }
        })
        awaitClose()
    }

    /**
     * Handles the downloaded zip for one device. It acts only while that device's ID is still in
     * the marker list, so a cancelled or superseded device leaves the file untouched.
     */
    private class DeviceDownloadCollector(
        private val device: Device,
        private val packagePath: String,
        private val context: Context,
        private val dir: String,
        private val finishDownLoad: RnLoadingDialog.Callback2?,
        private val bundle: Bundle?
    ) : FlowCollector<File> {
        /**
         * Switches to Main so dialog calls and navigation happen on the UI thread; the unzip
         * itself is moved to IO.
         */
        override suspend fun emit(value: File) = withContext(Dispatchers.Main) {
            handleDownloadedFile(value)
        }

        private suspend fun handleDownloadedFile(file: File) {
            TLog.d(TAG, "downLoad completed destinationFile : " + file.path)
            if (downloadingDeviceIdList.contains(device.deviceId)) {
                delay(500)
                loadingDialog?.setProgress(0)
                // An unzip failure deletes the zip and shows a toast but does not return. Handling
                // goes on to the main.jsbundle check, which removes the package directory if the
                // bundle is missing.
                try {
                    TLog.d(TAG, "unzip file")
                    withContext(Dispatchers.IO) { StorageUtils.unzip(file.path, packagePath) }
                    val oldFile = File(file.path)
                    if (oldFile.exists()) {
                        oldFile.delete()
                    }
                } catch (e: Exception) {
                    TLog.e(TAG, "unzip error :$e")
                    file.delete()
                    showToast(BaseApplication.instance.getString(R.string.bmreact_rn_loading_error))
                    e.printStackTrace()
                }
                loadingDialog?.run {
                    if (isShowing) {
                        dismiss()
                        loadingDialog = null
                    }
                }

                // Plain string concatenation, so the bundle is found only if getDownloadPath
                // returns a path ending in a separator.
                val path: String = RnPathUtils.getDownloadPath(context, dir).plus("main.jsbundle")
                TLog.d(TAG, "rn flie path is $path")
                if (File(path).exists()) {
                    TLog.d(TAG, "rn file exist")
                } else {
                    TLog.d(TAG, "rn file does not exist")
                }
                if (File(path).exists()) {
                    // A caller-supplied callback takes precedence; navigation to the device screen
                    // happens only when none was given.
                    if (finishDownLoad != null) {
                        finishDownLoad.onFinish()
                    } else {
                        RnPathUtils.go2H5AndRnActivity(device, bundle, context)
                    }
                } else {
                    val filePackage = File(packagePath)
                    TLog.d(TAG, "filePackage exist ? " + filePackage.exists())
                    deleteRecursively(filePackage)
                    TLog.w(
                        TAG, "============== no rn file to enter,clear current rn file package"
                    )
                }
                // Reached only when the ID was present; emptying the list marks this device's
                // download as finished.
                downloadingDeviceIdList.clear()
            }
        }
    }

    /**
     * Same handling as DeviceDownloadCollector, without the marker check and without the list
     * clear. emit makes no dispatcher switch, so unzip, dialog calls and navigation run in the
     * collecting coroutine's context, the scope's Default dispatcher.
     */
    private class AppDownloadCollector(
        private val packagePath: String,
        private val context: Context,
        private val dir: String,
        private val finishDownLoad: RnLoadingDialog.Callback2?,
        private val appInfo: AppInfo,
        private val bundle: Bundle?
    ) : FlowCollector<File> {
        override suspend fun emit(value: File) {
            handleDownloadedFile(value)
        }

        private suspend fun handleDownloadedFile(file: File) {
            TLog.d(TAG, "downLoad completed destinationFile : " + file.path)
            delay(500)
            loadingDialog?.setProgress(0)
            try {
                TLog.d(TAG, "unzip file")
                StorageUtils.unzip(file.path, packagePath)
                val oldFile = File(file.path)
                if (oldFile.exists()) {
                    oldFile.delete()
                }
            } catch (e: Exception) {
                TLog.e(TAG, "unzip error :$e")
                file.delete()
                showToast(BaseApplication.instance.getString(R.string.bmreact_rn_loading_error))
                e.printStackTrace()
            }
            loadingDialog?.run {
                if (isShowing) {
                    dismiss()
                    loadingDialog = null
                }
            }

            val path: String = RnPathUtils.getDownloadPath(context, dir).plus("main.jsbundle")
            TLog.d(TAG, "rn flie path is $path")
            if (File(path).exists()) {
                TLog.d(TAG, "rn file exist")
            } else {
                TLog.d(TAG, "rn file does not exist")
            }
            if (File(path).exists()) {
                if (finishDownLoad != null) {
                    finishDownLoad.onFinish()
                } else {
                    // Without a callback, opens the device-less screen, identified by the app's
                    // productKey and given the stored bundle.
                    RnPathUtils.go2NonDeviceRnActivity(appInfo.productKey, context, bundle)
                }
            } else {
                val filePackage = File(packagePath)
                TLog.d(TAG, "filePackage exist ? " + filePackage.exists())
                deleteRecursively(filePackage)
                TLog.w(
                    TAG, "============== no rn file to enter,clear current rn file package"
                )
            }
        }
    }
}
