package com.dalbetia.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import jsbridge.CallBackHandler
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.lang.reflect.Method

/**
 * A WebView with a JavaScript bridge. Native objects added with [addJavascriptObject] publish
 * their @JavascriptInterface methods to the page, which calls them through one interface object,
 * `window._dsbridge`:
 *
 * - `_dsbridge.call("ns.method", JSON.stringify({data: arg}))` calls `method(arg)` of the object
 *   added under namespace "ns" (no "ns." for the object added without one) and returns
 *   `{"code":0,"data":result}` as a JSON string (code -1 when there is no such method);
 * - with `{data: arg, _dscbstub: "name"}` it calls `method(arg, handler)` instead and returns at
 *   once; the method answers later through the [CallBackHandler], which runs the page's function
 *   `window.name(result)` (and deletes it when the call is complete).
 *
 * The argument reaches the method as the page sent it: a JSONObject, JSONArray, String, number,
 * boolean, or null.
 */
open class DWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private val javascriptObjects = HashMap<String, Any>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        super.addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    /** Publishes obj's @JavascriptInterface methods to the page under namespace ("" when null). */
    fun addJavascriptObject(obj: Any, namespace: String?) {
        synchronized(javascriptObjects) { javascriptObjects[namespace ?: ""] = obj }
    }

    /**
     * Withdraws the object added under namespace, and any interface object the WebView itself
     * exposes under that name.
     */
    fun removeJavascriptObject(namespace: String?) {
        synchronized(javascriptObjects) { javascriptObjects.remove(namespace ?: "") }
        if (!namespace.isNullOrEmpty() && namespace != BRIDGE_NAME) {
            removeJavascriptInterface(namespace)
        }
    }

    /** Runs a script in the page, from any thread. */
    fun evaluateJs(script: String?) {
        if (script.isNullOrEmpty()) return
        runOnMain { evaluateJavascript(script, null) }
    }

    /** Asks the page whether it can go back in its own history (its `canGoBack()` function). */
    fun canGoBackByJs(callback: ResultCallback2) {
        runOnMain {
            evaluateJavascript("(function(){return typeof canGoBack==='function'&&!!canGoBack();})()") {
                callback.onResult(it == "true")
            }
        }
    }

    /** Tells the page to go back in its own history (its `goBack()` function). */
    fun goBackByJs() {
        evaluateJs("if(typeof goBack==='function'){goBack();}")
    }

    /** Reads the page's document title. */
    fun fetchTitle(callback: ResultCallback2) {
        runOnMain {
            evaluateJavascript("document.title") { value ->
                val title = value?.let { runCatching { JSONTokener(it).nextValue() as? String }.getOrNull() }
                callback.onTitle(title ?: "")
            }
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /** Answers of the page to [canGoBackByJs] and [fetchTitle]; override the one asked for. */
    abstract class ResultCallback2 {
        open fun onResult(value: Boolean) {}

        open fun onTitle(title: String) {}
    }

    /** The one interface object the page sees, as window._dsbridge. */
    inner class Bridge {

        @JavascriptInterface
        fun call(methodName: String, argsJson: String?): String {
            val args = runCatching { JSONObject(argsJson ?: "{}") }.getOrElse { JSONObject() }
            val arg = if (args.isNull("data")) null else args.opt("data")
            val dot = methodName.lastIndexOf('.')
            val namespace = if (dot < 0) "" else methodName.substring(0, dot)
            val name = methodName.substring(dot + 1)
            val target = synchronized(javascriptObjects) { javascriptObjects[namespace] }
            val callbackName = args.optString("_dscbstub", "")
            val method = target?.let { findMethod(it, name, callbackName.isNotEmpty()) }
            if (target == null || method == null) {
                Log.w(TAG, "no bridge method $methodName")
                return reply(-1, "no such method: $methodName")
            }
            return try {
                if (callbackName.isNotEmpty()) {
                    method.invoke(target, arg, PageCallback(callbackName))
                    reply(0, null)
                } else {
                    reply(0, method.invoke(target, arg))
                }
            } catch (e: Exception) {
                Log.e(TAG, "bridge method $methodName failed", e.cause ?: e)
                reply(-1, (e.cause ?: e).toString())
            }
        }
    }

    private fun findMethod(target: Any, name: String, async: Boolean): Method? =
        target.javaClass.methods.firstOrNull {
            it.name == name && it.isAnnotationPresent(JavascriptInterface::class.java) &&
                it.parameterTypes.size == (if (async) 2 else 1) &&
                (!async || it.parameterTypes[1] == CallBackHandler::class.java)
        }

    private inner class PageCallback(private val name: String) : CallBackHandler {
        override fun onResult(result: Any?) = onBitmapResult(result, true)

        override fun onBitmapResult(result: Any?, complete: Boolean) {
            val script = StringBuilder("if(typeof window.$name==='function'){window.$name(")
                .append(toJs(result)).append(");")
            if (complete) script.append("delete window.$name;")
            script.append('}')
            evaluateJs(script.toString())
        }
    }

    companion object {
        private const val TAG = "DWebView"

        /** The name of the bridge object in the page. */
        const val BRIDGE_NAME = "_dsbridge"

        private fun reply(code: Int, data: Any?): String =
            JSONObject().put("code", code).put("data", data ?: JSONObject.NULL).toString()

        /** A value as a JavaScript literal. */
        private fun toJs(value: Any?): String = when (value) {
            null -> "null"
            is JSONObject, is JSONArray, is Number, is Boolean -> value.toString()
            else -> JSONObject.quote(value.toString())
        }
    }
}
