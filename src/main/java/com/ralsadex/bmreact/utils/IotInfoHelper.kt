/*
 * Stores and reads RN data as strings keyed by name in the iot_rn_info MMKV store. clear wipes
 * that store and iot_project_info, and LogoutListener calls it on logout.
 */
package com.ralsadex.bmreact.utils

import com.ralsadex.libmmkv.MmkvCache

/**
 * Iot相关数据存取帮助类
 *
 */
object IotInfoHelper {

    fun getRnData(name: String?): String? {
        return MmkvCache.getMmkv("iot_rn_info").getString(name)
    }

    /**
     * 保存 rn 数据
     */
    fun saveRnData(name: String?, json: String?) {
        MmkvCache.getMmkv("iot_rn_info").setString(name, json)
    }

    /**
     * 清除数据
     */
    fun clear() {
        MmkvCache.getMmkv("iot_rn_info").clearAll()
        MmkvCache.getMmkv("iot_project_info").clearAll()
    }

}
