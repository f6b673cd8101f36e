/*
 * Device list entity that copies fields from a stored Device record and answers state questions
 * from them. DeviceTypeUtils works out the online state from gatewayOnline and the identifiers.
 * Error state comes from an errorCode identifier, and the device kind from the category string.
 * copyFromPojo builds a new entity, can force it offline and preselect it, and copies each
 * identifier into a fresh object.
 */
package com.ralsadex.bmdevice.model.bean

import android.text.TextUtils
import com.velraria.utils.DeviceTypeUtils
import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.bmdb.table.Device

/**
 * 设备列表实体
 */
class DeviceEntity(
    var isSelected: Boolean = false,
    var deviceId: String = "",
    var parentDeviceId: String? = null,
    var productKey: String? = null,
    var icon: String? = null,
    var deviceName: String? = null,
    var deviceModel: String? = null,
    var gatewayOnline: Int = 0,
    var category: String? = null,
    var identifiers: MutableList<Device.Identifiers>? = null,
    var electronicParams: Device.ElectronicParams? = null,
    var isPowerButton: Boolean = true,
    var overdueShutDown: Boolean = false
    ): Bean() {


    fun getDeviceOnline(): Int {
        return DeviceTypeUtils.getOnlineState(gatewayOnline, identifiers)
    }

    fun isError(): Boolean {
        try {
            // An error exists only when the errorCode identifier's value is a non-empty ArrayList;
            // a missing identifier, another value type or an empty list all give false.
            val value =
                identifiers?.firstOrNull { it.identifier == "errorCode" }?.value as? ArrayList<*>
            return value.isNullOrEmpty().not()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }
    /**
     * TextUtils.equals is used, so a null category matches none of the category checks.
     */
    fun isHADevice(): Boolean = TextUtils.equals(category, "HA")

    fun isMODDevice(): Boolean = TextUtils.equals(category, "MOD")

    fun isUnitDevice(): Boolean = TextUtils.equals(category, "AC")

    companion object {

        private const val TAG = "DeviceEntity"

        @JvmStatic
        fun copyFromPojo(device: Device, forceOffline: Boolean = false, isSelected: Boolean = false): DeviceEntity {
            return DeviceEntity().apply {
                this.deviceId = device.deviceId
                this.productKey = device.productKey
                this.parentDeviceId = device.parentDeviceId
                this.icon = device.icon
                this.deviceName = device.deviceName
                this.deviceModel = device.deviceModel
                // forceOffline stores 0 instead of the record's gatewayOnline, and that value
                // later feeds getDeviceOnline.
                this.gatewayOnline = if (forceOffline) 0 else device.gatewayOnline
                this.isSelected = isSelected
                this.category = device.category
                this.isPowerButton = device.isPowerButton
                this.overdueShutDown = device.overdueShutDown
                // Each identifier is rebuilt from its identifier, time and value, so the new list
                // and its entries are separate from the record's. A null source list yields an
                // empty list.
                this.identifiers = mutableListOf<Device.Identifiers>().apply {
                    device.identifiers?.forEach { originIdentifier ->
                        this.add(Device.Identifiers(originIdentifier.identifier,originIdentifier.time,originIdentifier.value))
                    }
                }
                // electronicParams is assigned by reference, so entity and record share that
                // object.
                this.electronicParams = device.electronicParams
            }
        }

        @JvmStatic
        fun deepCopy(entity: DeviceEntity): DeviceEntity {
            return DeviceEntity().apply {
            }
        }
    }
}
