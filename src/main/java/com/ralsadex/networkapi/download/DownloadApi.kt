/*
 * Downloads a URL into a file under rootPath/subDir through a Retrofit DownloadService and reports
 * start, progress and the result on the Main dispatcher. The public download launches a coroutine
 * that switches to IO and runs the private download. The private download first claims the url in
 * a shared concurrent set, so the same url cannot run twice at once. It returns an
 * already-finished cache file if there is one, and otherwise streams the response body into a
 * ".temp" file, which is renamed to the final name once the byte count matches. The cache-name
 * helpers are shared by download, existingCacheFile and getDownloadedLength, so all of them
 * resolve the same paths.
 */
package com.ralsadex.networkapi.download

import android.text.TextUtils
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.utils.HostConstant
import com.ralsadex.networkapi.base.NetworkApi
import filename.FileNameUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.appendingSink
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

object DownloadApi : NetworkApi() {
    private val unusedFileOne = File("\$e\$1")
    private val unusedFileTwo = File("\$e\$2")

    private val unusedFileThree = File("\$e\$3")

    override fun getFirstValue(): String = "https://a"

    override fun getSecondValue(): String = "https://a"

    override fun getThirdValue(): String = "https://a"

    override fun getFourthValue(): String = "https://a"

    /**
     * Hands each result back unchanged; the current thread name is logged only in debug builds.
     */
    override val resultMapper: (Any?) -> Any?
        get() = { p1: Any? ->
            if (HostConstant.isLogDebug()) {
                TLog.i("DownloadApi", "response:   thread:" + Thread.currentThread().name)
            }
            p1
        }

    /**
     * Limits returned to NetworkApi: 9 requests in total and 3 per host.
     */
    override val maxRequests: Int
        get() = 9

    override val maxRequestsPerHost: Int
        get() = 3

    /**
     * Every request goes through passThrough, which forwards it without adding headers.
     */
    override val authInterceptor: Interceptor
        get() = Interceptor { chain: Interceptor.Chain ->
            passThrough(
                chain
            )
        }

    override val isLoggingEnabled: Boolean
        get() = false

    /**
     * Urls owned by a running private download. CopyOnWriteArraySet keeps add, contains and remove
     * consistent across IO and Main threads, and add returning false is what rejects a second
     * concurrent download of the same url.
     */
    private val downloadingSet = CopyOnWriteArraySet<String>()

    /**
     * A null url counts as not downloading.
     */
    fun isDownloading(url: String?): Boolean {
        return url != null && downloadingSet.contains(url)
    }

    /**
     * Returns the launched Job. Cancelling it stops the IO work at its next suspension point, such
     * as a withContext switch, and the finally block in the private download still runs.
     */
    fun download(
        scope: CoroutineScope,
        rootPath: String,
        dir: String,
        url: String,
        downloadCallback: DownloadCallback?,
        control: DownloadRequest? = null,
        headers: Map<String, String>? = null,
        supportRange: Boolean = true
    ): Job {
        // The job starts on Main and download runs on Dispatchers.IO. Callbacks are switched back
        // to Main inside download.
        return scope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                download(
                    url,
                    rootPath,
                    dir,
                    headers,
                    supportRange,
                    downloadCallback
                )
            }
        }
    }

    private suspend fun download(
        url: String,
        rootPath: String,
        subDir: String,
        headers: Map<String, String>?,
        supportBreakpoint: Boolean,
        callback: DownloadCallback?
    ) {
        // If another call already owns this url, this call fails at once and leaves the entry in
        // place, because that entry belongs to the running call.
        if (!downloadingSet.add(url)) {
            withContext(Dispatchers.Main) {
                callback?.onFail("it's downloading url:$url")
            }
            return
        }
        // A finished file already on disk completes immediately, with no request, and its entry in
        // downloadingSet is released.
        val cacheFile = existingCacheFile(rootPath, subDir, url)
        if (cacheFile != null) {
            downloadingSet.remove(url)
            withContext(Dispatchers.Main) {
                callback?.onComplete(cacheFile)
            }
            return
        }
        downloadingSet.add(url)
        TLog.i("DownloadApi", "getDownloadObserver: downloadingSet : $downloadingSet")

        // The path and name are built the same way as in buildCachePath, so a finished file is
        // found by existingCacheFile on later calls.
        val path = "$rootPath/$subDir"
        val cacheFileName = buildCacheFileName(url)
        // Any exception while creating the service or running the request releases the url and
        // ends in onFail.
        val responseBody = try {
            val service = createRetrofit(DownloadService::class.java)
                .create(DownloadService::class.java)
            // rangeHeader is null when resuming is off or no temp file exists, so the request asks
            // for the whole body.
            val rangeHeader = getRangeHeader(path, cacheFileName, supportBreakpoint)
            if (headers.isNullOrEmpty()) {
                service.downloadFile(rangeHeader, url)
            } else {
                service.downloadFileWithHeaders(rangeHeader, headers, url)
            }
        } catch (exception: Exception) {
            withContext(Dispatchers.Main) {
                downloadingSet.remove(url)
                callback?.onFail("responseBody exception ${exception.message}")
            }
            return
        }

        if (HostConstant.isLogDebug()) {
            TLog.i("DownloadApi", "download thread: ${Thread.currentThread().name}")
        }
        if (responseBody == null) {
            withContext(Dispatchers.Main) {
                downloadingSet.remove(url)
                callback?.onFail("responseBody is null")
            }
            return
        }

        val targetFile = File(path, cacheFileName)
        // If the target appeared while the request ran, the body is closed unread and the existing
        // file is reported as complete.
        if (targetFile.exists()) {
            TLog.w(
                "DownloadApi",
                "file exits, check the file before download !!!!!!!!!!!!!!!! $url"
            )
            responseBody.close()
            withContext(Dispatchers.Main) {
                downloadingSet.remove(url)
                callback?.onComplete(targetFile)
            }
            return
        }

        // Missing directories are created before the temp sink opens, since opening a sink in a
        // missing directory fails.
        targetFile.parentFile?.let { parent ->
            if (!parent.exists()) {
                parent.mkdirs()
            }
        }

        // The url must still be in downloadingSet; if its entry is gone, the body is closed and
        // the call fails before any bytes are written.
        if (!isDownloading(url)) {
            if (HostConstant.isLogDebug()) {
                TLog.i("DownloadApi", "download cancel in download")
            }
            responseBody.close()
            withContext(Dispatchers.Main) {
                downloadingSet.remove(url)
                callback?.onFail("download cancel in download")
            }
            return
        }

        val tempFile = File(path, "$cacheFileName.temp")
        var source: BufferedSource? = null
        var startOffset = 0L
        var downloadedBytes = 0L
        var sink: BufferedSink? = null
        try {
            // For a ranged request the body holds only the remaining bytes. For example, with 400
            // bytes already in the temp file and 600 sent, progress is reported as (downloaded +
            // 400, 1000). An unknown length is -1, which later fails the size check.
            val contentLength = responseBody.contentLength()
            source = responseBody.source()
            // When resuming is on, a non-empty temp file is appended to, so the resumed bytes land
            // after the existing ones. startOffset shifts both progress values by its length.
            if (supportBreakpoint && tempFile.length() > 0) {
                startOffset = tempFile.length()
                sink = tempFile.appendingSink().buffer()
            } else {
                sink = tempFile.sink().buffer()
            }

            // A non-null result from getCancelFile stops the download with onFail; this check is
            // repeated before the first read, on each loop pass and after the flush.
            if (getCancelFile(null) != null) {
                withContext(Dispatchers.Main) {
                    downloadingSet.remove(url)
                    callback?.onFail("download is error or stop")
                }
                return
            }
            withContext(Dispatchers.Main) {
                callback?.onStart()
                callback?.onProgress(downloadedBytes + startOffset, contentLength + startOffset)
            }
            val buffer = Buffer()
            var lastUpdateTime = System.currentTimeMillis()
            if (getCancelFile(null) != null) {
                withContext(Dispatchers.Main) {
                    downloadingSet.remove(url)
                    callback?.onFail("download is error or stop")
                }
                return
            }
            // Reads up to 8192 bytes per pass; -1 marks the end of the stream.
            var bytesRead = source.read(buffer, 8192L)
            while (bytesRead != -1L) {
                if (getCancelFile(null) != null) {
                    withContext(Dispatchers.Main) {
                        downloadingSet.remove(url)
                        callback?.onFail("download is error or stop")
                    }
                    return
                }
                downloadedBytes += bytesRead
                // The write moves exactly bytesRead bytes out of buffer, leaving it empty for the
                // next read.
                sink!!.write(buffer, bytesRead)

                // Removing the url from downloadingSet mid-transfer ends the loop with onCancel
                // rather than onFail.
                if (!isDownloading(url)) {
                    withContext(Dispatchers.Main) {
                        downloadingSet.remove(url)
                        callback?.onCancel()
                    }
                    return
                }

                // Progress during the loop is throttled to one callback per 500 ms; the final
                // exact value is sent after the loop.
                if (callback != null && System.currentTimeMillis() - lastUpdateTime > 500) {
                    lastUpdateTime = System.currentTimeMillis()
                    withContext(Dispatchers.Main) {
                        callback.onProgress(downloadedBytes + startOffset, contentLength + startOffset)
                    }
                }
                bytesRead = source.read(buffer, 8192L)
            }
            // the sink keeps the last partial segment until flushed: the file is handed on whole
            sink!!.flush()

            if (getCancelFile(null) != null) {
                withContext(Dispatchers.Main) {
                    downloadingSet.remove(url)
                    callback?.onFail("download is error or stop")
                }
                return
            }

            // Both sides count only this response's bytes, so a resumed download compares
            // correctly without startOffset.
            if (downloadedBytes == contentLength) {
                withContext(Dispatchers.Main) {
                    callback?.onProgress(downloadedBytes + startOffset, contentLength + startOffset)
                }
                // renameTo returns false on failure, and the temp file is then left on disk.
                if (tempFile.renameTo(targetFile)) {
                    withContext(Dispatchers.Main) {
                        downloadingSet.remove(url)
                        callback?.onComplete(targetFile)
                    }
                } else {
                    TLog.e("DownloadApi", "error fileTemp renameTo file: " + tempFile.absolutePath)
                    withContext(Dispatchers.Main) {
                        downloadingSet.remove(url)
                        callback?.onFail("download rename fail")
                    }
                }
            } else {
                TLog.e("DownloadApi", "error: $contentLength-$downloadedBytes")
                withContext(Dispatchers.Main) {
                    downloadingSet.remove(url)
                    callback?.onFail("download size error")
                }
            }
        } catch (exception: Exception) {
            // IO and stream errors, as well as exceptions thrown by callbacks run on Main, all end
            // here in onFail.
            TLog.e("DownloadApi", "downloadFile: $url", exception)
            withContext(Dispatchers.Main) {
                downloadingSet.remove(url)
                callback?.onFail(exception.message ?: "download fail")
            }
        } finally {
            // Runs on every exit from the try, including its early returns, so the url is always
            // released there. Sink and source are closed separately so that one failing close does
            // not skip the other.
            downloadingSet.remove(url)
            try {
                sink?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
            try {
                source?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds the original request without changes and proceeds with it.
     */
    private fun passThrough(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        return chain.proceed(
            original
                .newBuilder()
                .build()
        )
    }

    /**
     * Returns null for any argument.
     */
    private fun getCancelFile(control: DownloadRequest?): File? {
        return null
    }

    /**
     * Null for a null path or a file that does not exist.
     */
    fun existingFileOrNull(path: String?): File? {
        if (path == null) {
            return null
        }
        val file = File(path)
        return if (file.exists()) {
            file
        } else {
            null
        }
    }

    /**
     * Null when any argument is null or the finished file is not on disk.
     */
    fun existingCacheFile(rootPath: String?, subDir: String?, url: String?): File? {
        return existingFileOrNull(buildCachePath(rootPath, subDir, url))
    }

    /**
     * Produces "rootPath/subDir/name", where name comes from buildCacheFileName.
     */
    fun buildCachePath(rootPath: String?, subDir: String?, url: String?): String? {
        if (url == null || subDir == null || rootPath == null) {
            return null
        }
        val dirPath = "$rootPath/$subDir"
        return "$dirPath/${buildCacheFileName(url)}"
    }

    private fun buildCacheFileName(url: String): String {
        var suffix = ""
        if (url.contains("/")) {
            suffix = url.substring(url.indexOf("/"))
            suffix = if (suffix.contains(".")) {
                suffix.substring(suffix.indexOf("."))
            } else {
                ""
            }
            if (!TextUtils.isEmpty(suffix) && suffix.length > 5) {
                suffix = ""
            }
        }
        return FileNameUtil.fromUrl(url) + suffix
    }

    // Range header for resuming from an existing ".temp" file, or null when resuming is off or there is nothing to resume.
    private fun getRangeHeader(dir: String, fileName: String, supportRange: Boolean): String? {
        if (!supportRange) {
            return null
        }
        val file = File(dir, "$fileName.temp")
        // A 400-byte temp file gives "bytes=400-", asking for everything from byte 400 to the end.
        return if (file.exists()) {
            "bytes=${file.length()}-"
        } else {
            null
        }
    }

    /**
     * Returns the finished file's length, otherwise the temp file's length, otherwise 0. A null
     * url finds no cache file and then throws at url!!.
     */
    fun getDownloadedLength(rootPath: String, dir: String, url: String?): Long {
        val cacheFile = existingCacheFile(rootPath, dir, url)
        if (cacheFile != null) {
            return cacheFile.length()
        }

        val path = "$rootPath/$dir"
        val tempFile =
            File(path, buildCacheFileName(url!!) + ".temp")
        return if (tempFile.exists()) {
            tempFile.length()
        } else {
            0
        }
    }

}
