/*
 * Defines integer codes that classify request failures, plus one service-added code, and a check
 * for whether a code is one of the client failure codes.
 */
package com.ralsadex.networkapi.errorhandler

/**
 * @Description 错误码
 * 未知错误 1000
 * 解析错误 1001
 * 网络错误 1002
 * 未连接网络 1003
 * 协议出错 1004
 * 证书出错 1005
 * 连接超时 1006
 */
object Error {
    const val UNKNOWN: Int = 1000;
    const val PARSE_ERROR: Int = 1001;
    const val NETWORD_ERROR: Int = 1002;
    const val NO_NETWORK: Int = 1003;
    const val HTTP_ERROR: Int = 1004;
    const val SSL_ERROR: Int = 1005;
    const val TIMEOUT_ERROR: Int = 1006;
    const val OTHER_ERROR:Int = 1007;
    const val MUST_LOGIN_ERROR:Int = 1008;
    
    /**
     * service 添加的自定义code
     */
    const val SERVICE_RE_ADD:Int = 3;

    /**
     * Returns true only for 1000 through 1007. MUST_LOGIN_ERROR (1008), SERVICE_RE_ADD (3) and any
     * other value give false.
     */
    fun contains(errorCode:Int):Boolean{
        return when(errorCode){
            UNKNOWN,
            PARSE_ERROR,
            NETWORD_ERROR,
            NO_NETWORK,
            HTTP_ERROR,
            SSL_ERROR,
            TIMEOUT_ERROR,OTHER_ERROR->{
                true
            }
            else -> {
                false
            }
        }
    }

}
