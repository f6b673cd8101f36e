/*
 * Carries the settings for configuring a device over its access point: the device hotspot
 * credentials, the protocol type and parameter, the router credentials and the device identifiers.
 * @Parcelize generates the parcel code from the primary constructor properties only.
 * copyConfigRequest turns the model into the library's ConfigRequest, and toString formats it for
 * logs with the router password masked.
 */
package com.ralsadex.tsmart.confignet.bean

import android.os.Parcelable
import com.ralsadex.libsoftap.api.ConfigRequest
import kotlinx.parcelize.Parcelize

/**
 * 端侧配网用的配置请求信息
 */
@Parcelize
class ConfigRequestModel constructor(
    /**
     * ap设备wifi ssid
     */
    var apSsid: String?,
    /**
     * ap设备wifi pwd
     */
    var apPwd: String?,
    /**
     * 加密方式类型
     */
    var protocolType: String?,
    /**
     * 加密方式参数
     */
    var protocolParam: String?,

    /**
     * ap设备支持的网络类型
     */
    var supportNetType: Int = 0,

    /**
     * 设备入口id
     */
    var entranceId: String? = null,
    /**
     * 设备入口名称
     */
    var entranceName: String?,

    /**
     * ap设备配网使用的路由wifi ssid
     */
    var routeSsid: String? = "",
    /**
     * ap设备配网使用的路由wifi pwd
     */
    var routePwd: String? = "",
    /**
     * ap设备配网使用的路由wifi 信号强度
     */
    var rssi: Int? = null,

    /**
     * ap设备 mac地址
     */
    var mac: String? = "",

    /**
     * ap设备deviceId
     */
    var deviceId: String? = "",

    var isHotType: Boolean = false,

    /**
     * 绑定码
     */
    var bindCode: String? = null
) : Parcelable {

    var configNetStepImagesList: ArrayList<ConfigNetStepImage>? = null
    /**
     * 复制请求数据类
     */
    fun copyConfigRequest(): ConfigRequest {
        // Only the hotspot and router credentials, mac and protocol fields are copied;
        // supportNetType, entrance, deviceId, rssi, isHotType and bindCode are not carried over.
        val config = ConfigRequest()

        config.apPwd = apPwd
        config.apSsid = apSsid
        config.mac = mac
        config.protocolParam = protocolParam
        config.protocolType = protocolType
        config.routeSsid = routeSsid
        config.routePwd = routePwd

        return config
    }

    override fun toString(): String {
        // routePwd is replaced by a fixed mask, and rssi, bindCode and the step image list are
        // left out of the text.
        return "CofigRequesModel(apSsid=$apSsid, apPwd=$apPwd, protocolType=$protocolType, protocolParam=$protocolParam, supportNetType=$supportNetType, routeSsid=$routeSsid, routePwd=******, mac=$mac, deviceId=$deviceId, isHotType=$isHotType, entranceId=$entranceId, entranceName=$entranceName)"
    }
}
