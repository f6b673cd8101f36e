package com.ralsadex.liblog.task

import android.content.Context

import com.ralsadex.liblog.bean.LogInitBean

import java.io.File

import ld.Logger

import md.d_2

/**
 * Task-mode logging contract that exposes the underlying logger and file appender objects.
 */
interface ITaskLog {

    var taskBeginTime: Long

    fun initTaskLog(context: Context, logInitBean: LogInitBean)

    val log4a: Logger?

    fun getFileAppender(): d_2

    var currentLogFile: File?

    fun release()
}
