/*
 * Fetches the identify-client configuration from the multi-tenancy config host and returns it as a
 * JSON string shaped {"data": ...}. It returns null when the response is not successful or when
 * any exception is thrown.
 */
package com.ralsadex.bmnetwork.starup

import android.util.Log

import commonapi.IdentifyClientConfigApi

import com.blankj.utilcode.util.GsonUtils
import com.ralsadex.bmnetwork.bean.ApiResp

import com.ralsadex.libregion.HostHelper

import l8.ApiClient
import l8.UrlService

class ConfigFetcher : IdentifyClientConfigApi {
    override suspend fun fetchIdentifyClientConfig(): String? {
        return try {
            val service = ApiClient.shared.createService(UrlService::class.java)
            val url = HostHelper.getMultiTenancyConfigHost() + "/identify/client/config"
            val raw = service.fetchByUrl(url)
            // The unchecked cast expects fetchByUrl to yield an ApiResp; any other type throws
            // ClassCastException, which the catch below turns into null.
            val resp = raw as ApiResp<*>
            if (resp.isSuccess()) {
                // 包装成 { "data": {...} }
                GsonUtils.toJson(mapOf("data" to resp.data))
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("NetworkInitializer", "fetchIdentifyClientConfig error: ${e.message}", e)
            null
        }
    }
}
