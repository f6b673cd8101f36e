/*
 * Supplies JS bridge classes with their activity and WebView, plus a Gson-backed converter from
 * any object to JSONObject.
 */
package com.dalbetia.js

import android.webkit.WebView
import com.google.gson.GsonBuilder
import com.ralsadex.raltavel.BaseActivity
import org.json.JSONException
import org.json.JSONObject

//基础类，Json转换等功能
abstract class BaseJsApi(protected val activity: BaseActivity<*>, private val webView: WebView) {

    companion object JsonConverter {
        fun toJsonObject(obj: Any?): JSONObject? {
            val gson = GsonBuilder().serializeNulls().create()
            val jsonStr = gson.toJson(obj)
            // Gson output that isn't a JSON object, such as an array, fails parsing and returns
            // null.
            return try {
                JSONObject(jsonStr)
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }
    }
}
