/*
 * Carries a device total, an online rate and per-state lists of device IDs; each count getter
 * returns its list's size, giving zero for a null list.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class DeviceOverViewInfo(
    val allDeviceCount: Int = 0,
    val onlineRate: String?,
    // 正常
    val normal: List<String>?,
    // 在线
    val online: List<String>?,
    // 离线
    val offline: List<String>?,
    // 故障
    val fault: List<String>?,
    // 停电
    val powerOff: List<String>?,
    // 运行中
    val run: List<String>?
) : Bean() {

    /**
     * Depends only on allDeviceCount, not on the lists, so the result can differ from their sizes.
     */
    fun hasDevice():Boolean{
        return allDeviceCount > 0
    }

    fun getFaultCount(): Int {
        if (fault == null) return 0
        return fault!!.size
    }

    fun getNormalCount(): Int {
        if (normal == null) return 0
        return normal!!.size
    }

    fun getOfflineCount(): Int {
        if (offline == null) return 0
        return offline!!.size
    }

    fun getOnLineCount(): Int {
        if (online == null) return 0
        return online!!.size
    }

    fun getPowerOffCount(): Int {
        if (powerOff == null) return 0
        return powerOff!!.size
    }

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    var projectId: String? = null
}
