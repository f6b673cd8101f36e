/*
 * Maps string product keys to product codes and type checks, and derives a device's online flag
 * from its status and an optional "isOnline" identifier. Every key comparison goes through
 * TextUtils.equals, so a null key matches no listed key without throwing.
 */
package com.velraria.utils

import android.text.TextUtils
import com.ralsadex.bmdb.table.Device
import com.ralsadex.liblog.TLog

object DeviceTypeUtils {
    /**
     * Any key not listed, including null, falls through to "AC"; an "AC" key also lands there
     * through the else branch.
     */
    fun toProductCode(productKey: String?):String =
        when {
            TextUtils.equals(productKey, "MOD") ->{
                "MC"
            }
            TextUtils.equals(productKey, "MCC") -> {
                "GW-A1.00"
            }
            TextUtils.equals(productKey, "MCCIN") -> {
                "IDU"
            }
            TextUtils.equals(productKey, "MCCOUT") -> {
                "OUD"
            }
            TextUtils.equals(productKey, "HA") -> {
                "ATWHP"
            }
            TextUtils.equals(productKey, "EMP") -> {
                "MT-A1.00"
            }
            else -> "AC"
    }

    fun isIndoorUnit(productKey: String?) = TextUtils.equals(productKey, "MCCIN")
    fun isGateway(productKey: String?) = TextUtils.equals(productKey, "MCC")
    fun isAirConditioner(productKey: String?) = TextUtils.equals(productKey, "AC")
    fun isAtwhp(productKey: String?) = TextUtils.equals(productKey, "HA")
    fun isModule(productKey: String?) = TextUtils.equals(productKey, "MOD")


    fun getOnlineState(
        status: Int,
        identifierList: List<Device.Identifiers>?
    ): Int {
        // Any status other than 1 gives 0, while with status 1 the identifier can still mark the
        // device offline: status 1 with isOnline "0" gives 0, and status 1 with no isOnline entry
        // gives 1.
        val online: Int = if (status == 1) {
            // The "isOnline" identifier may hold a number or a numeric string
            var childOnline: Int? = null
            val value = identifierList
                ?.firstOrNull { it.identifier == "isOnline" }
                ?.value
            if (value != null) {
                // toInt truncates numbers, so 1.9 gives 1, and a string that is not a whole number
                // such as "1.5" parses to null, so the result falls back to 1.
                val number = value as? Number ?: (value as? String)?.toIntOrNull()
                childOnline = number?.toInt()
            }
            TLog.d("DeviceConstant", "getDeviceOnline childOnline $childOnline")
            childOnline ?: 1
        } else {
            0
        }
        TLog.d("DeviceConstant", "getDeviceOnline online$online")
        return online
    }
}
