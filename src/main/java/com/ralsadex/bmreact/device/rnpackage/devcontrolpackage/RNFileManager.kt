/*
 * Serves file requests from the JavaScript side against a per-app cache folder named by
 * RnRootDirName under the app's internal files directory. cacheFileAction picks an action by key
 * and routes it to deletion or listing. Each action builds the target folder from a
 * caller-supplied directoryName and checks it with isInside before touching the disk. The disk
 * work runs on the RxJava io scheduler, and the Promise is settled on the Android main thread. The
 * listing comes back as a JSON array string.
 */
package com.ralsadex.bmreact.device.rnpackage.devcontrolpackage

import android.annotation.SuppressLint
import android.content.Context

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.ralsadex.liblog.TLog

import java.io.File
import java.io.IOException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import io.reactivex.Observable

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

object RNFileManager {

    private const val TAG = "RNFileManager"

    /**
     * Root folder below context.filesDir; every path this object touches must resolve strictly
     * below it.
     */
    const val RnRootDirName = "tclplusrn"

    const val LOCAL_PATH = "localPath"

    const val FILE_NAMES = "fileNames"

    const val DIRECTORY_NAME = "directoryName"

    const val TIME = "time"

    const val FILE_NAME = "fileName"

    /**
     * Only the "deleteFile" and "getFile" keys are handled; any other key matches no branch and
     * does nothing.
     */
    @JvmStatic
    fun cacheFileAction(key: String, param: ReadableMap? = null, promise: Promise, context: Context) {
        TLog.i(TAG, "cacheFileAction key:$key ,param:$param")
        when (key) {
            /** 删除本地缓存文件*/
            "deleteFile" -> deleteAudio(context, promise, param)
            "getFile" -> getAudioInfoByParam(context, param, promise)
        }
    }

    @SuppressLint("CheckResult")
    private fun deleteAudio(context: Context, promise: Promise, actionParam: ReadableMap? = null) {
        val directoryName = if (actionParam?.hasKey(DIRECTORY_NAME) == true) {
            actionParam.getString(DIRECTORY_NAME)
        } else {
            null
        }
        // With no param or no usable directoryName there is nothing to delete, so the call
        // succeeds as a no-op instead of rejecting.
        if (actionParam == null || directoryName == null || directoryName.isEmpty()) {
            promise.resolve(true)
            return
        }
        val rootDirectory = File(context.filesDir.absolutePath + File.separator + RnRootDirName)
        val directory = File(rootDirectory.absolutePath + File.separator + directoryName)
        // A name such as "../other" resolves outside the root and is rejected here before any
        // deletion is scheduled.
        if (!isInside(rootDirectory, directory)) {
            promise.reject(Throwable("directoryName is invalid"))
            return
        }
        Observable.fromCallable {
            // 文件名
            val fileNames: ReadableArray? = if (actionParam.hasKey(FILE_NAMES)) actionParam.getArray(FILE_NAMES) else null
            if (fileNames != null && fileNames.size() > 0) {
                fileNames.toArrayList().forEach {
                    // Entries that are not strings are skipped.
                    val fn = if (it is String) it else null
                    val target = File(directory, fn ?: return@forEach)
                    // Each file name is checked again against the directory, so a name like "../x"
                    // cannot delete a file beside it.
                    if (isInside(directory, target)) {
                        target.delete()
                    }
                }
            } else {
                // An empty or absent fileNames list means the whole directory and its contents are
                // removed.
                directory.deleteRecursively()
            }
            true
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        promise.resolve(true)
                    } else {
                        promise.reject(Throwable())
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun getAudioInfoByParam(context: Context, param: ReadableMap? = null, promise: Promise) {
        if (param == null) {
            promise.reject(Throwable("param can't be empty"))
            return
        }

        val directoryName = if (param.hasKey(DIRECTORY_NAME)) {
            param.getString(DIRECTORY_NAME)
        } else {
            null
        }

        if (directoryName == null || directoryName.isEmpty()) {
            promise.reject(Throwable("directoryName can't be empty"))
            return
        }
        val rootDirectory = File(context.filesDir.absolutePath + File.separator + RnRootDirName)
        val directory = File(rootDirectory.absolutePath + File.separator + directoryName)
        if (!isInside(rootDirectory, directory)) {
            promise.reject(Throwable("directoryName is invalid"))
            return
        }
        Observable.fromCallable {
            val fileNames: ReadableArray? = if (param.hasKey(FILE_NAMES)) param.getArray(FILE_NAMES) else null
            // 匹配全部文件 时为true
            val isMatchAll = fileNames == null || fileNames.size() <= 0
            val matchFileNames = fileNames?.toArrayList()?.map {
                if (it is String) {
                    it
                } else {
                    null
                }
            }
            //筛选文件名一致条件的文件列表
            val files = directory.listFiles { _, name ->
                isMatchAll || (matchFileNames != null && matchFileNames.contains(name))
            }
            val resultJsonArray = JSONArray()
            files?.forEach {
                try {
                    resultJsonArray.put(JSONObject().apply {
                        // 文件名称
                        put(FILE_NAME, it.name)
                        // 文件本地路径
                        put(LOCAL_PATH, it.absolutePath)
                        // 文件的时间
                        put(TIME, it.lastModified())
                    })
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // For example ["a.mp3"] with a.mp3 present yields one object holding fileName "a.mp3",
            // its absolute localPath and time as lastModified milliseconds.
            resultJsonArray.toString()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    promise.resolve(it)
                }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The added separator keeps
     * a sibling like "tclplusrn2" from matching "tclplusrn" and makes base itself count as
     * outside. If the path cannot be resolved, the check fails closed with false.
     */
    private fun isInside(base: File, target: File): Boolean {
        return try {
            target.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

}
