/*
 * Lets the user pick a plain-text log file and share it. outShareLog does the file work on the log
 * background thread: it flushes TLog, decrypts .cipher files when encryption is on, and lists the
 * plain-text directory for the current config mode as LogBean entries with FileProvider URIs.
 * Results go back to the main thread through handler, where selectLogDialog shows the list and
 * shareLOG sends the chosen file through a chooser. The context passed in must be an Activity,
 * because sharing casts it and finishes it.
 */
package com.ralsadex.liblog.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsadex.liblog.R
import com.ralsadex.liblog.TLog
import com.ralsadex.liblog.adapter.LocalLogAdapter
import com.ralsadex.liblog.manager.TLogManager

import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat

/**
 * 日志分享工具类
 *
 */
object LogShareUtils {


    /**
     * Main-thread handler, needed because dialogs and toasts can't be shown from the background
     * log thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 分享设备上的日志
     */
    fun outShareLog(context: Context, callback: (() -> Unit)? = null) {
        postTh {
            TLog.flush()
            // 256: 默认模式, 258: 任务模式
            val configMode = if (TLogManager.mConfigMode == TLogManager.ConfigMode.Default) {
                256
            } else {
                258
            }
            // Decryption runs before listing, so the plain-text directory holds decrypted copies
            // of the .cipher files.
            if (TLogFileUtils.isEncrypt) {
                ENCUtil.decryptLogFile(TLogManager.context, configMode)
            }

            val logCacheDir = if (TLogManager.mConfigMode == TLogManager.ConfigMode.Default) {
                TLogFileUtils.getDefaultUnCipherLogDir(context)
            } else {
                TLogFileUtils.getTaskUnCipherLogDir(context)
            }
            val listFiles = logCacheDir.listFiles()
            val logInfoList = ArrayList<LogBean>()
            if (listFiles != null && listFiles.isNotEmpty()) {
                for (file in listFiles) {
                    if (file.name.contains("logCache")) {
                        continue
                    }
                    // Below API 24 every file is skipped, so the list stays empty, yet the dialog
                    // still opens instead of the toast.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        continue
                    }
                    // getUriForFile throws unless a FileProvider is declared with this authority,
                    // which is the package name plus .log.provider.
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.log.provider", file)
                    logInfoList.add(LogBean(file.name, uri, getCreationTime(file)))
                }

                // The callback runs in both branches; here it runs just before the dialog opens.
                handler.post {
                    callback?.invoke()
                    selectLogDialog(context, logInfoList)
                }
            } else {
                // Reached when the directory is missing or empty.
                handler.post {
                    Toast.makeText(context, "no log find", Toast.LENGTH_LONG).show()
                    callback?.invoke()
                }
            }
        }
    }


    /**
     * Grants read and write on the URI to the receiving app, then finishes the calling Activity;
     * with a non-Activity context the cast throws after the chooser has started.
     */
    private fun shareLOG(context: Context, logInfo: LogBean) {
        val shareIntent = Intent()
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, logInfo.uri)
        shareIntent.type = "*/*"
        context.startActivity(Intent.createChooser(shareIntent, "分享文件"))
        (context as Activity).finish()
    }


    /**
     * Returns the creation time formatted as month.day hour:minute:second, or an empty string
     * below API 26 or when reading the attributes fails.
     */
    fun getCreationTime(file: File): String {
        try {
            val fileTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val attrs: BasicFileAttributes = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java)
                attrs.creationTime()
            } else {
                null
            }
            val dateFormat = SimpleDateFormat("MM.dd HH:mm:ss")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dateFormat.format(fileTime?.toMillis())
            } else {
                ""
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }


    /**
     * 日志选择（根据日志文件名：时间）
     */
    fun selectLogDialog(context: Context, logInfos: ArrayList<LogBean>) {
        //绑定布局
        val customView: View = LayoutInflater.from(context).inflate(R.layout.log_shard_list_view, null)

        val recyclerView = customView.findViewById<RecyclerView>(R.id.change_version_list)
        val adapter = LocalLogAdapter(context, logInfos)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // dialog参数设置
        val builder = AlertDialog.Builder(context)
        //增加自定义的布局
        builder.setTitle("选择分享文件").setView(customView)
                //设置提示框的按钮
                .setPositiveButton("Ok"
                ) { dialog: DialogInterface, _: Int ->
                    val curretLog = adapter.selectLogFile
                    // Pressing Ok with nothing selected just closes the dialog.
                    if (curretLog != null) {
                        shareLOG(context, curretLog)
                    }

                    dialog.dismiss()
                }
                .setNegativeButton("Cancel"
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }

        val dialog = builder.create()
        // Touches outside the dialog don't close it; the buttons do.
        dialog.setCanceledOnTouchOutside(false)
        // Any exception while showing or resizing is caught and ignored.
        try {
            dialog.show()
            val window = dialog.window
            if (window != null) {
                val layoutParams = window.attributes
                // The width is set after show; on a 1080 px wide screen it becomes (1080 *
                // 0.99).toInt() = 1069 px, centred.
                layoutParams.width = (Resources.getSystem().displayMetrics.widthPixels * 0.99).toInt()
                layoutParams.gravity = Gravity.CENTER

                window.attributes = layoutParams
            }
        } catch (e: Exception) {
        }
    }

}
