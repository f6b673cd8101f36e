/*
 * Declares a task log: its begin time, setup from a LogInitBean, logger and file printer access,
 * current file and release.
 */
package com.ralsadex.liblog.task

import android.content.Context

import com.ralsadex.liblog.bean.LogInitBean

import java.io.File

import ld.Logger

import md.FileLogPrinter

interface ITaskLog {

    var taskBeginTime: Long

    fun initTaskLog(context: Context, logInitBean: LogInitBean)

    val log4a: Logger?

    fun getFileAppender(): FileLogPrinter

    var currentLogFile: File?

    fun release()
}
