/*
 * Fetches app information for product entries from a remote product-info service. Every call sends
 * one parameter map built from the product list plus a fixed file version. The flow path maps each
 * response to its product-info list. The two single-product helpers keep only the first entry, and
 * yield null on empty results or errors.
 */
package com.velraria.repository

import app.network.ProductInfoApi
import com.velraria.bean.AppInfoCallbackBean
import com.velraria.bean.ProductBean
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import l8.IotApi

class AppInfoRepository {

    // 构建请求参数
    private fun buildParams(productVersions: List<ProductBean?>): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["productInfos"] = productVersions
        map["fileVersion"] = "2.0"
        return map
    }


    // Flow-based fetch
    fun productInfoFlow(productBeans: List<ProductBean?>): Flow<List<AppInfo>?> {
        val params = buildParams(productBeans)
        // The response wrapper is unwrapped so that a null data field or a missing list emits null
        // instead of failing.
        return IotApi.applySchedulers(
            IotApi.createService(ProductInfoApi::class.java)
                .fetchProductInfoFlow(params)
                .map { bean: IotBaseBean<AppInfoCallbackBean> ->
                    bean.data?.productInfos
                }
        )
    }

    /**
     * 返回主要App信息，优先取产品列表中的第一款产品
     */
    suspend fun getFirstAppInfo(productVersions: ProductBean?): AppInfo? {
        val params = buildParams(listOf(productVersions))
        return try {
            val resp = IotApi.createService(ProductInfoApi::class.java)
                .fetchProductInfo(params)
            val list = resp?.data?.productInfos
            // A null or empty list gives null; with three results, the entry at index 0 is
            // returned.
            if (!list.isNullOrEmpty()) list[0] else null
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun collectAppInfo(productVersions: ProductBean?, callBack: ((it: AppInfo?) -> Unit)?) {
        productInfoFlow(listOf(productVersions))
            .catch { callBack?.invoke(null) }
            .collect {
                if (!it.isNullOrEmpty()) callBack?.invoke(it[0]) else callBack?.invoke(null)
            }
    }
}
