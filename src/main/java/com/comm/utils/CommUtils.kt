package com.comm.utils

import android.content.Context

/**
 * com.comm 模块的初始化入口，由 ComInitializer 在启动时调用
 */
object CommUtils {

    /**
     * 应用级 Context，init 之前读取会抛出异常
     */
    @JvmStatic
    lateinit var appContext: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }
}
