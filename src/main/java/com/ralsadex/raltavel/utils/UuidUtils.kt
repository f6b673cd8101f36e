/*
 * Supplies one persistent identifier per install. The first read loads it from the "cnMqtt"
 * preference store or creates and saves a new one, and the result is cached in memory.
 */
package com.ralsadex.raltavel.utils

import com.blankj.utilcode.util.SPUtils
import java.util.Random
import kotlin.math.abs

object UuidUtils {

    private var cacheUuid: String? = null

    val defaultUuid: String get() { // 配一个默认的uuid放到缓存里
        if(cacheUuid.isNullOrEmpty()) {
            val store = SPUtils.getInstance("cnMqtt")
            cacheUuid = store.getString("push_uuid")
            if (cacheUuid.isNullOrEmpty()) {
                val uuid_random: Long = abs(Random().nextLong())
                // Takes the shape android-<random>-<epoch millis>.
                val uuid = "android-$uuid_random-${System.currentTimeMillis()}"
                store.put("push_uuid", uuid) // 写入缓存
                cacheUuid = uuid
            }
        }
        return cacheUuid!!
    }
}
