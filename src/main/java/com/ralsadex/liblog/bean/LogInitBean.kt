/*
 * Holds the settings passed to TLogManager.init: server base URL, user ID, token and environment.
 */
package com.ralsadex.liblog.bean

class LogInitBean(

    //日志上传接口域名，如需使用远程配置日志收集以及远程上报能力需传入
    val baseUrl: String? = null,
    //当前终端用户ID
    val userId: String? = null,
    //时效token
    val accessToken: String? = null,

    //TLog运行环境
    val environment: Int = 0


)
