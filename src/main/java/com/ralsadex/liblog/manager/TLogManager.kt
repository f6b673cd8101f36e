/*
 * Process-wide entry point of the logging library. init stores the context and settings, starts
 * the Default task log and requests a remote condition. switchTaskLog swaps the active ITaskLog in
 * mITaskLog between the Default, Remote and None modes. The v/d/i/w/e/flush calls pass through
 * postTh to that task's log4a writer, and do nothing while there is no task or writer.
 * RequestConfigCallback fills taskTime, taskSize and DEFAULT_LOG_SWITCHER from the server reply.
 * init must run first, because switchTaskLog and requestConfigTask read its lateinit fields.
 */
package com.ralsadex.liblog.manager

import android.annotation.SuppressLint
import android.content.Context

import com.ralsadex.liblog.bean.LogInitBean
import com.ralsadex.liblog.http.OkHttpClientManager
import com.ralsadex.liblog.task.DefaultConfigTask
import com.ralsadex.liblog.task.ITaskLog
import com.ralsadex.liblog.task.RemoteConfigTask
import com.ralsadex.liblog.utils.postTh
import com.ralsadex.liblog.utils.TLogFileUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Holding a Context in this object would otherwise raise a lint warning about a static field.
 */
@SuppressLint("StaticFieldLeak")
object TLogManager {

    @JvmField
    val TAG = TLogManager::class.java.simpleName

    // 非任务日志存放的文件夹目录名
    const val LOG_DEFAULT_FILE_PATH = "log/logfiles/default"
    // 任务日志加密存放的文件夹目录名
    const val LOG_TASK_FILE_PATH = "log/logfiles/task"
    // 高优选加密存放的文件夹目录名
    const val LOG_HIGH_LEVEL_FILE_PATH = "log/logfiles/high_level"
    // 网络日志日志加密存放的文件夹目录名
    const val LOG_NET_CONFIG_FILE_PATH = "log/logfiles/netconfig"
    // 任务日志解密存放的文件夹目录名
    const val LOG_TASK_DECRYPT_FILE_PATH = "log/logfiles/task/decrypt"
    // 非任务日志解密存放的文件夹目录名
    const val LOG_DEFAULT_DECRYPT_FILE_PATH = "log/logfiles/default/decrypt"
    // 非任务日志解密压缩包 文件夹目录名
    const val LOG_ZIP_FILE_PATH = "log/logzip"

    //文件日志Buffer最大为100KB
    const val BUFFER_SIZE = 1024 * 100
    const val DEFAULT_LOG_NAME_PRE = "Android_default_"
    const val TASK_LOG_NAME_PRE = "Android_task_"
    const val NET_CONFIG_LOG_NAME_PRE = "Android_netconfig_"
    const val NET_CONFIG_LOG_NAME_PRE_HIGH = "Android_high_level_"
    /**
     * 10 MiB (10,485,760 bytes) per file and 100 MiB (104,857,600 bytes) per directory.
     */
    const val MAX_FILE_WRITE_SIZE = 1024 * 1024 * 10
    const val MAX_FILE_DIR_SIZE = 1024 * 1024 * 100
    const val TIME_FORMAT = "yyyy_MM_dd_HH_mm_ss"

    var DEFAULT_LOG_SWITCHER = true
    /**
     * Both limits are -1 until RequestConfigCallback parses them; release sets them back to -1.
     */
    @JvmField
    var taskTime: Long = -1
    @JvmField
    var taskSize: Long = -1
    /**
     * LogInitBean.environment defaults to 0, the same value as HOST_TYPE_FORMAL.
     */
    const val HOST_TYPE_FORMAL = 0
    const val HOST_TYPE_TEST = 1
    const val HOST_TYPE_PRERELEASE = 2
    const val HOST_TYPE_DEVELOP = 3
    internal lateinit var mLogInitBean: LogInitBean

    internal var mITaskLog: ITaskLog? = null
    var mConfigMode = ConfigMode.None

    lateinit var context: Context

    /**
     * Does nothing if the mode is unchanged, unless reset is true. Otherwise it releases the old
     * task before building the new one, so two tasks never run at once. For example, switching
     * from Default to Remote releases the DefaultConfigTask, creates a RemoteConfigTask and
     * initialises it with the stored context and settings.
     */
    internal fun switchTaskLog(configMode: ConfigMode, reset: Boolean = false) {
        if (reset || mConfigMode != configMode) {
            mConfigMode = configMode
            mITaskLog?.let {
                it.release()
                mITaskLog = null
            }
            if (configMode == ConfigMode.Default) {
                mITaskLog = DefaultConfigTask()
            } else if (configMode == ConfigMode.Remote) {
                mITaskLog = RemoteConfigTask()
            }
            mITaskLog?.initTaskLog(context, mLogInitBean)
        }
    }

    fun init(context: Context, logInitBean: LogInitBean) {
        this.context = context
        mLogInitBean = logInitBean
        // TLogFileUtils receives the environment before any task log is created.
        TLogFileUtils.attach(logInitBean.environment)
        TLogFileUtils.getLogZipDir(this.context)
        // reset true forces a fresh Default task, even if Default is already active from an
        // earlier init.
        switchTaskLog(ConfigMode.Default, true)
        //启动后立即请求条件配置
        requestConfigTask(terminalType = "APP")
    }

    /**
     * Each logging call hands its write to postTh; with no task or writer, the call is dropped.
     */
    fun flush() {
        mITaskLog?.log4a?.let {
            postTh { it.flushLog() }
        }
    }

    fun v(tag: String?, log: String?) {
        mITaskLog?.log4a?.let { postTh { it.verbose(tag, log) } }
    }

    fun d(tag: String?, log: String?) {
        mITaskLog?.log4a?.let {
            postTh { it.debug(tag, log) }
        }
    }

    fun i(tag: String?, log: String?) {
        mITaskLog?.log4a?.let { postTh { it.info(tag, log) } }
    }

    fun w(tag: String?, log: String?) {
        mITaskLog?.log4a?.let { postTh { it.warn(tag, log) } }
    }

    fun e(tag: String?, log: String?) {
        mITaskLog?.log4a?.let {
            postTh { it.error(tag, log) }
        }
    }

    fun e(tag: String?, log: String?, e: Throwable?) {
        mITaskLog?.log4a?.let {
            postTh { it.error(tag, log, e) }
        }
    }

    /**
     * Goes back to Default (no change if already Default) and clears both remote limits.
     */
    fun release() {
        switchTaskLog(ConfigMode.Default, false)
        taskTime = -1
        taskSize = -1
    }

    fun requestConfigTask(terminalType: String) {
        // With no base URL, the remote condition step is skipped and the Default task stays
        // active.
        if (mLogInitBean.baseUrl.isNullOrEmpty()) {
            return
        }
        // The token and content type are passed to postAsyn in a map; accessToken may be null.
        val params = HashMap<String, String?>()
        params["accessToken"] = mLogInitBean.accessToken;
        params["Content-Type"] = "application/json"

        try {
            val baseObject = JSONObject()
            baseObject.put("terminalType", terminalType)
            baseObject.put("userId", mLogInitBean.userId)
            // Posts {terminalType, userId} as JSON to baseUrl + /v1/log/up/log/app/condition and
            // passes the reply to RequestConfigCallback.
            OkHttpClientManager.getInstance()
                .postAsyn(
                    "${mLogInitBean.baseUrl}/v1/log/up/log/app/condition",
                    params,
                    baseObject.toString(),
                    RequestConfigCallback()
                )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * None means no task log; Default and Remote select DefaultConfigTask and RemoteConfigTask.
     */
    enum class ConfigMode {
        None, Default, Remote
    }
}
