/*
 * Rewrites a response's status code to 200 when the Retrofit interface method behind the request
 * lists that status in its IgnoreHttpCode annotation, so Retrofit treats the call as a success
 * instead of raising HttpException. The ignored codes are read from the request before proceeding
 * down the chain and compared once the response returns.
 */
package com.ralsadex.networkapi.errorhandler

import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.utils.HostConstant
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class IgnoreHttpCodeInterceptor  : Interceptor {

    companion object{

    }

    /**
     * Returns null when the request has no Retrofit Invocation tag or the method lacks the
     * annotation. Otherwise it returns the listed codes, which may be empty.
     */
    private fun getIgnoredHttpCodes(request: Request): IntArray? {
        // 步骤1：通过 request.tag() 获取 Invocation
        val invocation: Invocation? = request.tag(Invocation::class.java)
        if (invocation == null) {
            return null
        }
        // 步骤2：通过 invocation 反射获取方法上的注解
        val method = invocation.method()
        val ignore = method.getAnnotation(IgnoreHttpCode::class.java)
        if (ignore == null) {
            return null
        }

        return ignore.value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val ignoredCodes = getIgnoredHttpCodes(request)
        val response = chain.proceed(request)

        val httpCode = response.code
        // 步骤3：如果实际HTTP状态码在可容忍HTTP错误码列表中，就把响应码修改为200
        // 注意：这就会阻止Retrofit抛出HttpException
        if(ignoredCodes!=null && ignoredCodes.contains(httpCode)){
            val url = request.url.toString()
            if(HostConstant.isHostOverride()){
                TLog.i("IgnoreHttpCode","Url: ${url}---->IGNORE HTTP CODE:${httpCode}")
            }
            // Only the status changes; headers and body are kept. For example, an ignored 404
            // comes back as 200 carrying the 404 body.
            return response.newBuilder().code(200).build()
        }
        return response
    }
}
