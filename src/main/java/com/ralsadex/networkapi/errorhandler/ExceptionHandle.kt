/*
 * Turns any throwable from a request into a ResponeThrowable carrying an Error code and a
 * user-facing Chinese message, chosen by the throwable's type. A ServerException passes its own
 * code, message and codeStr through, while known transport and parse failures map to fixed codes.
 * Debug builds also log the formatted throwable. ResponeThrowable keeps the input throwable as its
 * cause and has further fields that handleException leaves at their defaults.
 */
package com.ralsadex.networkapi.errorhandler

import android.net.ParseException
import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.utils.HostConstant
import errorutils.ThrowableFormatter
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * 错误 统一处理类
 */
@Keep
object ExceptionHandle {

    /**
     * HTTP status values that are compared against HttpException.code() in handleException.
     */
    private const val UNAUTHORIZED = 401
    private const val FORBIDDEN = 403
    private const val NOT_FOUND = 404
    private const val REQUEST_TIMEOUT = 408
    private const val INTERNAL_SERVER_ERROR = 500
    private const val BAD_GATEWAY = 502
    private const val SERVICE_UNAVAILABLE = 503
    private const val GATEWAY_TIMEOUT = 504

    /**
     * The first matching type check decides code and message. For example, a
     * SocketTimeoutException gets TIMEOUT_ERROR (1006) with "连接超时", and a type matching no branch
     * gets UNKNOWN (1000).
     */
    fun handleException(throwable: Throwable): ResponeThrowable {
        val ex: ResponeThrowable = ResponeThrowable(throwable);

        // Every HTTP failure gets code HTTP_ERROR (1004) whatever its status. The status itself is
        // not copied into httpCode.
        if (throwable is HttpException) {
            //httpCode

            ex.code = Error.HTTP_ERROR;

            // Both status groups and the else branch set the same message, so an HTTP failure is
            // told apart only by its code.
            when (throwable.code()) {

                UNAUTHORIZED,
                REQUEST_TIMEOUT,
                INTERNAL_SERVER_ERROR,
                FORBIDDEN,
                NOT_FOUND -> {
                    ex.message = "网络错误";  //均视为网络错误
                }
                BAD_GATEWAY,
                SERVICE_UNAVAILABLE,
                GATEWAY_TIMEOUT -> {
                    ex.message = "网络错误"
                }
                else -> {
                    ex.message = "网络错误"
                }
            }
        } else if (throwable is ServerException){    //服务器返回的错误
            with(ex){
                code = throwable.code
                message = throwable.message
                codeStr = throwable.codeStr
            }
        }else if (throwable is JsonParseException
            || throwable is JSONException
            || throwable is ParseException
        ) {
            ex.code = Error.PARSE_ERROR;
            ex.message = "解析错误"            //均视为解析错误

        }else if(throwable is ConnectException){
            ex.code = Error.NETWORD_ERROR;
            ex.message = "连接失败"  //均视为网络错误

        }else if(throwable is SSLHandshakeException){
            ex.code = Error.SSL_ERROR;
            ex.message = "证书验证失败"

        }else if(throwable is ConnectTimeoutException){
            ex.code = Error.TIMEOUT_ERROR;
            ex.message = "连接超时"
        } else if(throwable is SocketTimeoutException){
            ex.code = Error.TIMEOUT_ERROR;
            ex.message = "连接超时"
        }else if(throwable is UnknownHostException){
            ex.code = Error.NO_NETWORK;
            ex.message = "未连接网络"
        } else {

            ex.code = Error.UNKNOWN;
            ex.message = "其他错误"     //未知错误

        }
        // Logging happens only when the debug flag is on; the returned value is the same either
        // way.
        if(HostConstant.isLogDebug()){
            TLog.e("HttpError", "message:"+ThrowableFormatter.format(throwable))
            TLog.e("HttpError", "message:${throwable.message}")
        }
        return ex
    }

    /**
     * 约定异常
     */
    class ServerException : RuntimeException() {
        var code: Int = 0
        override var message: String? = null
        var codeStr:String? = null
    }


    /**
     * 错误信息
     */
    @Keep
    class ResponeThrowable(var throwable: Throwable?) : Exception(throwable) {
        var code: Int = 0
        override var message: String? = null
        var requestUrl:String? = null
        var httpCode:Int = 0
        var duration:Long = 0L
        var codeStr:String? = null





        /**
         * The text leaves out codeStr and the wrapped throwable.
         */
        override fun toString(): String {
            return "ResponeThrowable{" +
                    "requestUrl= <<"+ requestUrl +">> "+
                    "httpCode=" + httpCode +
                    ", duration=" + duration +
                    ", code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }

    }
}
