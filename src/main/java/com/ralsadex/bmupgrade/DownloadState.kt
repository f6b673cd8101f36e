/*
 * Runs an in-app upgrade as a single shared object. showUpgradeDialog checks a Version, stores it
 * and shows an UpgradeDialog, and the dialog's confirm button calls startDownload. startDownload
 * passes the APK URL to DownloadApi on an IO scope. Its callbacks post progress to the main thread
 * for the notification and dialog, and they hand the finished file to UpgradeHelper on a
 * background executor. The fields version, dialog, downloadTask and downloadJob are shared by
 * these paths, so resumeDownload does nothing until showUpgradeDialog has stored a version.
 */
package com.ralsadex.bmupgrade

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.comm.utils.BackgroundExecutor
import com.comm.utils.StorageUtils
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmupgrade.dialog.UpgradeDialog
import com.ralsadex.bmupgrade.model.bean.Version
import com.ralsadex.networkapi.download.DownloadApi
import com.ralsadex.networkapi.download.DownloadCallback
import com.blankj.utilcode.util.NetworkUtils
import com.ZalleNia.R
import ui.ToastUtils
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object DownloadState {

    private const val NOTIFY_ID = 10001
    private const val DIALOG_TAG = "UpgradeDialog"

    private val downloadDir = Environment.DIRECTORY_DOWNLOADS
    /**
     * This is resolved once, on first access to the object; every DownloadApi call gets the same
     * rootPath and downloadDir, so the download, the length check and the cached-file lookup all
     * point at the same file.
     */
    private val rootPath= StorageUtils.getAppCacheDir(
        BaseApplication.getInstance().applicationContext
    ).absolutePath
    private var downloading:Boolean = false
   var isDownloading:Boolean
        get() {
            return downloading
        }
        set(value) {
           downloading = value
        }

    private var downloadTask: NotificationHelper? = null

    private var version: Version? = null

    private var dialog: UpgradeDialog? = null

    private var downloadJob: Job? = null
    private fun startDownload(
        context: Context,
        version: Version
    ) {
        // A null or empty URL returns before any scope, job or notification is created.
        if (TextUtils.isEmpty(version.apkDownloadUrl)) return
        // A new scope is made on each call and is not kept; only the returned Job is stored, for
        // cancelDownload.
        val ioScope = CoroutineScope(Dispatchers.IO)
        val taskName = version.apkDownloadUrl!!
        val headers = HashMap<String, String>()
        val callback = object : DownloadCallback {
            override fun onStart() {
                Log.i("UpgradeAppUtils", "onStart: ")
                isDownloading = true
            }

            override fun onCancel() {
                Log.i("UpgradeAppUtils", "onCancel: ")
                isDownloading = false
            }

            override fun onProgress(progress: Long, total: Long) {
                Log.i("UpgradeAppUtils", "onProgress: progress: $progress   total:$total")
                Handler(Looper.getMainLooper()).post {
                    // Integer percentage, for example 2_500_000 of 10_000_000 bytes gives
                    // 250_000_000 / 10_000_000 = 25.
                    val pp = (progress * 100 / total).toInt()
                    updateProgress(dialog, pp)
                }
            }

            override fun onComplete(file: File) {
                Log.i("UpgradeAppUtils", "onComplete: ")
                // The completion work leaves the callback thread; the dialog buttons come back on
                // the main thread, while the cache lookup and install continue on the background
                // thread.
                BackgroundExecutor.post {
                    downloadTask?.cancelNotification(NOTIFY_ID)
                    Handler(Looper.getMainLooper()).post {
                        if (dialog != null && dialog!!.isShowing && dialog!!.isAdded) {
                            dialog!!.showButtonLayout(true)
                        }
                    }
                    val apk = DownloadApi.existingCacheFile(rootPath, downloadDir, version.apkDownloadUrl)
                    // verifyAndInstall receives the expected MD5 along with the cached APK file.
                    UpgradeHelper.verifyAndInstall(context.applicationContext, apk!!, version.apkMd5)
                }
            }

            override fun onFail(message: String) {
                Log.i("UpgradeAppUtils", "onFail: $message")
                downloadTask?.cancelNotification(NOTIFY_ID)
            }
        }

        downloadJob = DownloadApi.download(
            ioScope, rootPath, downloadDir, taskName, callback, headers = headers
        )
        // This is measured from the bytes already on disk. A result of 100 means the file is
        // already complete, so no progress notification is created; 5_000_000 of 20_000_000 bytes
        // starts the notification at 25.
        val progress = computeProgress(version.apkDownloadUrl, version.apkSize ?: 0)
        if (progress != 100) {
            downloadTask = NotificationHelper(context)
            downloadTask?.showProgress(NOTIFY_ID, progress)
        }
    }

    private fun computeProgress(downloadUrl: String?, apkSize: Long): Int {
        val apkDownloadLen = DownloadApi.getDownloadedLength(rootPath, downloadDir, downloadUrl)
        // Integer division truncates, so 19_999_999 of 20_000_000 bytes gives 99; only a fully
        // written file reaches 100.
        return ((apkDownloadLen * 100 / apkSize).toInt())
    }

    /**
     * The notification is always updated; the dialog is updated only while it is attached and
     * showing, because a dismissed dialog can still be referenced.
     */
    private fun updateProgress(dialog: UpgradeDialog?, progress: Int) {
        downloadTask?.updateProgress(NOTIFY_ID, progress)
        if (dialog != null && dialog.isAdded && dialog.isShowing) {
            dialog.setDownloadProgress(progress)
        }
    }

    fun dismissDialog() {
        // The reference is cleared only when the dialog was showing, so a dialog that is not
        // showing stays stored.
        dialog?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
                dialog = null
            }
        }
    }

    fun isForceUpgrade(): Boolean {
        dialog?.let { it ->
            version?.let {
                // Here it is the stored version, so the result is true only when a dialog exists,
                // the version is marked force and the dialog is attached.
                return it.force && (dialog!!.isAdded)
            }
        }
        return false
    }

    fun resumeDownload() {
        Log.i("UpgradeAppUtils", "stopDownload: start download")
        // The notification's state is toggled first; the download restarts only if a version was
        // stored, and it uses the application context.
        downloadTask?.toggleDownload(NOTIFY_ID)
        version?.let {
            startDownload(BaseApplication.getInstance(), it)
        }
    }

    fun cancelDownload() {
        Log.i("UpgradeAppUtils", "stopDownload: stop download")
        downloadJob?.cancel()
        // A cancelled job reaches none of the download callbacks, so the state is cleared here
        // for the next toggle to resume.
        isDownloading = false
        downloadTask?.toggleDownload(NOTIFY_ID)
    }

    //显示升级对话框
    fun showUpgradeDialog(
        activity: FragmentActivity?, info: Version?, checkState: Boolean
    ) {
        // The version is stored only after the checks below, so rejected info never replaces the
        // one resumeDownload restarts with.
        info ?: return
        // Info without a size, MD5 or URL is dropped here, because computeProgress,
        // verifyAndInstall and startDownload each read these fields.
        if (info.apkSize == null || TextUtils.isEmpty(info.apkMd5) || TextUtils.isEmpty(info.apkDownloadUrl)) {
            return
        }
        version = info

        //不是强制升级的
        if (checkState) {
            // Timing applies only when checkState is set, and only to non-force upgrades; such an
            // upgrade stops here when isUpgradeDialogDue returns true.
            if (!info.force) {
                if (UpgradeHelper.isUpgradeDialogDue()) {
                    return
                }
            }
        }

        // activity and appVer are force-unwrapped, so a null in either throws here.
        if (!UpgradeHelper.isNewerVersion(activity!!, info.appVer!!)) {
            return
        }

        if (dialog != null) {
            dismissDialog()
        }

        dialog = UpgradeDialog()
        dialog!!.versionInfo = version

        dialog!!.btnClickListener = object : UpgradeDialog.ButtonClickListener {
            override fun onConfirm() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showToastRes(R.string.txt_network_not_connect)
                    return
                }

                //如果是强制升级
                if (version?.force == true) {
                    // A force upgrade keeps the dialog open with its buttons hidden until
                    // onComplete shows them again; otherwise the dialog closes and the download
                    // carries on under the notification.
                    dialog?.showButtonLayout(false)
                } else {
                    dismissDialog()
                    ToastUtils.showToast(ResourceUtil.getString(R.string.toast_download_started))
                }
                startDownload(activity, version!!)
            }

            override fun onCancel() {
                if (version?.force == true) {
                    // Declining a force upgrade ends the whole process.
                    Process.killProcess(Process.myPid())
                    exitProcess(0)

                } else {
                    dismissDialog()
                }
            }

        }

        if (!dialog!!.isAdded) {
            if (!dialog!!.isShowing) {
                dialog!!.show(activity.supportFragmentManager, DIALOG_TAG)
                // The recorded time feeds isUpgradeDialogDue, and the following update shows at
                // once any progress already on disk.
                UpgradeHelper.recordUpgradeDialogTime()
                updateProgress(
                    dialog, computeProgress(
                        version?.apkDownloadUrl ?: "", version?.apkSize ?: 0
                    )
                )
            }
        }
    }
}
