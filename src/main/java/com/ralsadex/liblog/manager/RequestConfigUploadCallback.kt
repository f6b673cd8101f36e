/*
 * Handles the result of the default-log upload by deleting the local default log directories.
 */
package com.ralsadex.liblog.manager

import com.ralsadex.liblog.TLog
import com.ralsadex.liblog.bean.UploadSucBean
import com.ralsadex.liblog.http.ResultCallback
import com.ralsadex.liblog.utils.TLogFileUtils

import okhttp3.Request

class RequestConfigUploadCallback: ResultCallback<UploadSucBean>() {
    /**
     * On failure only the decrypted directory is deleted, so the encrypted logs stay on disk.
     */
    override fun onError(request: Request, e: Exception) {
        TLogFileUtils.deleteDir(TLogFileUtils.getDefaultUnCipherLogDir(TLogManager.context))
    }

    override fun onResponse(response: UploadSucBean?) {
        // A null response leaves both directories in place.
        response?.let {
            TLog.i(
                TLogManager.TAG,
                "上报default日志结果：filePath = ${it.fileName}, fileId = ${it.fileId}, uelPrefix = ${it.uelPrefix}"
            )
            TLogFileUtils.deleteDir(TLogFileUtils.getDefaultCipherLogDir(TLogManager.context))
            TLogFileUtils.deleteDir(TLogFileUtils.getDefaultUnCipherLogDir(TLogManager.context))
        }
    }
}
