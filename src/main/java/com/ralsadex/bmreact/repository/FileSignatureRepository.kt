/*
 * Decides whether a signed file URL is near expiry and, if so, requests a fresh signed path from
 * the signature endpoint. getSignatureFlow checks isUrlExpired once. It then either re-emits the
 * input URL and timestamp unchanged, or calls fetchSignaturePaths with a one-item list. Only URLs
 * containing JOINT_TAG can count as expired.
 */
package com.ralsadex.bmreact.repository

import android.util.Pair
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import l8.IotApi

object FileSignatureRepository {

    private const val TAG = "FileSignatureRepository"

    private const val JOINT_TAG = "file.zx"


    /**
     * 是否过期
     */
    fun isUrlExpired(originalUrl: String?, signatureTimestamp: Long): Boolean {
        val now = System.currentTimeMillis()
        // The timestamp is compared in seconds with a 10-second margin. For signatureTimestamp
        // 1000, a current time of 995 s gives 995 > 990, so the URL counts as expired. A null URL
        // or a timestamp of 0 never counts as expired.
        return originalUrl != null
                && originalUrl.contains(JOINT_TAG)
                && signatureTimestamp > 0
                && now / 1000 > signatureTimestamp - 10
    }

    /**
     * 获取签名
     */
    fun getSignatureFlow(url: String, expireTime: Long): Flow<Pair<String, Long>> {
        return flow { emit(isUrlExpired(url, expireTime)) }
            .flatMapLatest { isUrlExpired ->
                if (isUrlExpired) {
                    TLog.i(TAG, "url is expire")
                    fetchSignaturePaths(listOf(url))
                        .map {
                            // the first signed path stands in for the expired URL
                            Pair(it.getOrNull(0)?.toString() ?: url, 0L)
                        }
                } else {
                    TLog.i(TAG, "url not expire")
                    flow { emit(Pair(url, expireTime)) }
                }
            }
    }

    /**
     * 请求接口
     */
    fun fetchSignaturePaths(urlList: List<String>): Flow<List<Any>> {
        val param = HashMap<String, Any>(1)
        param["url"] = urlList
        return IotApi
            .shared
            .createService(SignaturePathApi::class.java)
            .fetchSignaturePaths(param)
            .map { it.data ?: ArrayList() }
    }

}
