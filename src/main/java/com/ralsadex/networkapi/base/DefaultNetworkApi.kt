package com.ralsadex.networkapi.base

import okhttp3.Interceptor

/**
 * @Description 无基础域名的场景，所有域名均为占位值
 */
object DefaultNetworkApi: NetworkApi() {
    /**
     * All four base URLs share the same placeholder value.
     */
    override val firstValue = "http://a"
    override val SecondValue = "http://a"
    override val ThirdValue = "http://a"
    override val FourthValue = "http://a"

    /**
     * Identity mapper: results pass through unchanged.
     */
    override val resultMapper: (Any) -> Any = { it }
    override fun getAuthInterceptor(): Interceptor? = null
}
