/*
 * Supplies a NetworkApi whose four base values are all the same placeholder URL, with a result
 * mapper that returns its input unchanged and no auth interceptor.
 */
package com.ralsadex.networkapi.base

import okhttp3.Interceptor

/**
 * @Description 无基础域名的场景，所有域名均为占位值
 */
object DefaultNetworkApi: NetworkApi() {
    override fun getFirstValue() = "http://a"
    override fun getSecondValue() = "http://a"
    override fun getThirdValue() = "http://a"
    override fun getFourthValue() = "http://a"

    override val resultMapper: (Any?) -> Any? = { it }
    override val authInterceptor: Interceptor? = null
}
