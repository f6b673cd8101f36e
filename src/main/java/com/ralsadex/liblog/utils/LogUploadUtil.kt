/*
 * Uploads log files in two requests. First it zips them and posts the archive to a host picked by
 * the environment code. Then it sends the fileId and urlPrefix from the first entry of that reply,
 * as JSON, to the execute endpoint under the LogInitBean's baseUrl. The caller's callback gets an
 * UploadSucBean only when both requests succeed, and a failed request or an unparsable reply goes
 * to its onError. uploadUrl is fixed on first use, so attach must run before the first uploadFile
 * to take effect.
 */
package com.ralsadex.liblog.utils

import android.util.Log
import com.ralsadex.liblog.TLog
import com.ralsadex.liblog.bean.LogInitBean
import com.ralsadex.liblog.bean.UploadSucBean
import com.ralsadex.liblog.http.OkHttpClientManager
import com.ralsadex.liblog.http.ResultCallback
import com.ralsadex.liblog.manager.TLogManager
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.HashMap

object LogUploadUtil {
    private const val prefix_u = "https://upload."
    private const val ENVIRONMENT_TESTING = "test.example"
    private const val ENVIRONMENT_STAGING = "pre.example"
    private const val ENVIRONMENT_PRODUCTION = "example"

    private const val SUFFIX_PORT = ":8555"

    /**
     * Environment code, read only by getBaseUrl; it is public, so it can also be set without
     * attach.
     */
    var mEnvironment: Int = 0

    /**
     * Computed once, on first access, from the value of mEnvironment at that moment; later calls
     * to attach do not change it.
     */
    private val uploadUrl: String by lazy {
        getBaseUrl()
    }

    /**
     * Picks the upload host: 3 gives the dev host with SUFFIX_PORT appended, 2 staging, 0
     * production, and any other code, for example 1, the testing host.
     */
    private fun getBaseUrl(): String {
        return if (mEnvironment == 3)
            prefix_u + "dev.example" + SUFFIX_PORT
        else if (mEnvironment == 2)
            prefix_u + ENVIRONMENT_STAGING
        else if (mEnvironment == 0)
            prefix_u + ENVIRONMENT_PRODUCTION
        else
            prefix_u + ENVIRONMENT_TESTING
    }

    /**
     * Second step of an upload: sends the stored file's fileId and urlPrefix, together with
     * data.userId, to the execute endpoint under data.baseUrl; callback receives that request's
     * result.
     */
    private fun executeFileUpload(
        data: LogInitBean,
        fileId: String,
        urlPrefix: String,
        accessToken: String?,
        callback: ResultCallback<String>
    ) {

        val params = HashMap<String, String?>()
        params["accessToken"] = accessToken
        params["Content-Type"] = "application/json"

        try {
            val param = JSONObject()
            param.put("fileId", fileId)
            param.put("urlPrefix", urlPrefix)
            param.put("userId", data.userId)
            OkHttpClientManager.getInstance().postAsyn(
                data.baseUrl + "/v1/log/up/app/event/execute", params,
                param.toString(), callback
            )
        } catch (e: JSONException) {
            // The exception is only printed, so callback is never invoked if building the JSON
            // body fails.
            e.printStackTrace()
        }
    }

    fun attach(environment: Int) {
        mEnvironment = environment

    }

    /**
     * Returns without ever calling callback when uploadFiles is empty, when baseUrl is null or
     * empty, or when no zip file could be made.
     */
    fun uploadFile(
        logInitBean: LogInitBean,
        uploadFiles: List<File>,
        fileType: String?,
        callback: ResultCallback<UploadSucBean>
    ) {
        if (uploadFiles.isEmpty()) {
            Log.w(TLogManager.TAG, "task uploadFiles file size is 0")
            return
        }
        val strBaseUrl = logInitBean.baseUrl
        if (strBaseUrl.isNullOrEmpty()) {
            return
        }
        // Flushed first, before the log files are read for zipping.
        TLog.flush()
        val dirFile = TLogFileUtils.getLogZipDir(TLogManager.context)
        val zipFile = TLogFileUtils.getZipFile(uploadFiles, dirFile, fileType)
        if (zipFile == null) {
            Log.w(TLogManager.TAG, "zip file is null")
            return
        }
        // The archive goes to the environment host, not to logInitBean.baseUrl, which is used only
        // by the execute step.
        val url = uploadUrl + "/tuf/upload"

        val headerMap = HashMap<String, String?>()
        headerMap["accessToken"] = logInitBean.accessToken

        val params = HashMap<String, String>()
        params["productKey"] = "tcl_iot_app_log"
        params["deviceId"] = ""

        OkHttpClientManager.getInstance().uploadFile(headerMap, url,
            zipFile.absolutePath, zipFile.name, params, object : ResultCallback<String>() {
                override fun onResponse(response: String?) {
                    // A null reply ends the upload here, and callback is never told.
                    if (response != null) {
                        try {
                            val res = JSONObject(response)
                            // Only the first element of "data" is used; an empty or missing array
                            // throws and is caught below, and the error is passed to callback.
                            val data = res.getJSONArray("data")
                            val item = data.getJSONObject(0)
                            val fileId = item.optString("fileId")
                            val urlPrefix = item.optString("urlPrefix")
                            executeFileUpload(
                                logInitBean, fileId,
                                urlPrefix, logInitBean.accessToken,
                                object : ResultCallback<String>() {
                                    override fun onResponse(response: String) {
                                        val data = UploadSucBean()
                                        data.result = response
                                        // fileName holds the local path of the zip, not a name
                                        // returned by the server.
                                        data.fileName = zipFile.absolutePath
                                        data.fileId = fileId
                                        data.uelPrefix = urlPrefix
                                        callback.onResponse(data)
                                    }

                                    override fun onError(
                                        request: Request,
                                        e: Exception
                                    ) {
                                        callback.onError(request, e)
                                    }
                                })

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // No Request is available here, so one is built from the upload url
                            // just to carry the error.
                            callback.onError(Request.Builder().url(url).build(), e)
                        }
                    }
                }

                override fun onError(request: Request, e: Exception) {
                    callback.onError(request, e)
                }
            })
    }
}
