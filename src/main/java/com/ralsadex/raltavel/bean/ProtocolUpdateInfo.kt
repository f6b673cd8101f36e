/*
 * Holds one protocol record and reports whether its protocolId exactly matches one of three fixed
 * ids. Records with any other id are treated as unsupported.
 */
package com.ralsadex.raltavel.bean

data class ProtocolUpdateInfo(
    /**
     * 协议唯一id
     */
    val id:Int,
    /**
     * 协议id
     */
    val protocolId: String,
    /**
     * 标题
     */
    val title: String,
    /**
     * 协议链接
     */
    val link: String,
    /**
     * 版本
     */
    val version: String,
    /**
     * 创建时间
     */
    val createTime:Long,
    /**
     * 更新时间
     */
    val updateTime:Long,
) : Bean() {

    /**
     * These are the only ids that isSupportProtocol accepts. A new supported protocol needs its
     * own constant here and a matching check there.
     */
    companion object {
        /**
         * 账号用户协议id
         */
        const val PROTOCOL_TERMS_OF_TCL_ACCOUNT = "1233ff96ae724cca924410c83ec49e5d"

        /**
         * App用户协议id
         */
        const val PROTOCOL_TERMS_OF_TCL_HOME_APP = "f29566ec8af14f4da3bc4befa8d84925"

        /**
         * 隐私政策协议id
         */
        const val PROTOCOL_PRIVACY_NOTICE = "eefb01f5972e4743973d3b680afb7d85"
    }

    /**
     * 是否支持的已生效的协议
     */
    fun isSupportProtocol(): Boolean {
        // Kotlin == on strings is a case-sensitive equals, so an id that differs only in letter
        // case returns false.
        return PROTOCOL_PRIVACY_NOTICE == protocolId
                || PROTOCOL_TERMS_OF_TCL_ACCOUNT == protocolId
                || PROTOCOL_TERMS_OF_TCL_HOME_APP == protocolId
    }
}
