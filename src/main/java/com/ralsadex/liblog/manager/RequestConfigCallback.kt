/*
 * Handles the server reply to TLogManager.requestConfigTask and turns it into a task-log mode. If
 * switcher is false, task logging is turned off. Otherwise the first params entry gives a time and
 * a size in megabytes; if either one parses, the Remote task log starts and the stored default
 * logs are uploaded, with RequestConfigUploadCallback handling the result. Request errors are
 * ignored, and any parse failure in the outer block stops the handling after printing a stack
 * trace.
 */
package com.ralsadex.liblog.manager

import android.util.Log

import com.ralsadex.liblog.TLog
import com.ralsadex.liblog.http.ResultCallback
import com.ralsadex.liblog.manager.TLogManager.ConfigMode
import com.ralsadex.liblog.utils.ENCUtil
import com.ralsadex.liblog.utils.LogUploadUtil
import com.ralsadex.liblog.utils.TLogFileUtils

import java.io.File

import okhttp3.Request

import org.json.JSONObject

class RequestConfigCallback: ResultCallback<String?>() {
    override fun onError(request: Request, e: Exception) {
    }

    override fun onResponse(response: String?) {
        try {
            TLog.d(TLogManager.TAG, "日志任务获取 : response = $response")
            // A null or malformed response throws here, so the outer catch leaves the mode and
            // limits unchanged.
            val dataObject = JSONObject(response)
            val data = dataObject.getJSONObject("data")
            val arr = data.getJSONArray("params")
            TLogManager.DEFAULT_LOG_SWITCHER = data.getBoolean("switcher")
            if (!TLogManager.DEFAULT_LOG_SWITCHER) {
                // None releases the current task without creating another, so TLogManager's
                // logging calls do nothing until a new mode is set.
                TLogManager.switchTaskLog(ConfigMode.None, false)
            } else {
                if (arr.length() > 0) {
                    try {
                        val taskTimeStr = arr.getJSONObject(0).getString("time")
                        // Time and size are parsed in separate try blocks, so a bad time does not
                        // stop the size from being read; a failed parse keeps the previous value,
                        // which starts as -1.
                        TLogManager.taskTime = taskTimeStr.toLong()
                    } catch (e: java.lang.Exception) {
                        Log.e(TLogManager.TAG, "parse time exception : $e")
                    }
                    try {
                        val taskSizeStr = arr.getJSONObject(0).getString("size")
                        // Size is given in megabytes: "0.5" becomes 0.5 * 1024 * 1024 = 524288
                        // bytes.
                        TLogManager.taskSize = (taskSizeStr.toFloat() * 1024 * 1024).toLong()
                    } catch (e: Exception) {
                        Log.e(TLogManager.TAG, "parse size exception : $e")
                    }
                    // -1 means "not set", so one valid limit is enough to switch to Remote.
                    if (TLogManager.taskTime != -1L
                        || TLogManager.taskSize != -1L
                    ) {
                        // With reset false, no new task is created when the mode is already
                        // Remote.
                        TLogManager.switchTaskLog(ConfigMode.Remote, false)
                        Log.d(
                            TLogManager.TAG,
                            "======== get task done ======= taskTime = " + TLogManager.taskTime + ", taskSize = " + TLogManager.taskSize
                        )
                        // When encryption is on, the default logs are decrypted before the upload
                        // files are collected.
                        if (TLogFileUtils.isEncrypt) {
                            ENCUtil.decryptLogFile(TLogManager.context, 256)
                        }
                        val files: List<File>? =
                            TLogFileUtils.getUploadFiles(256)
                        // Uploads under the "default" label; RequestConfigUploadCallback then
                        // deletes the local default directories.
                        LogUploadUtil.uploadFile(
                            TLogManager.mLogInitBean,
                            files!!,
                            "default",
                            RequestConfigUploadCallback()
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }
    }
}
