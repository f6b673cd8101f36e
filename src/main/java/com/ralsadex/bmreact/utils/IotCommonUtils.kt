/*
 * Holds shared Iot helpers and constants. getUserId reads the user id from the MQTT info JSON
 * stored in the iot_rn_info MMKV store. The other helpers check a Device's group and master state,
 * and the constants give string keys for device, scene and group events plus an icon URL template.
 */
package com.ralsadex.bmreact.utils

import com.blankj.utilcode.util.GsonUtils
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmmqtt.bean.MqttInfo
import com.ralsadex.libmmkv.MmkvCache
import dallatec.utils.ValidUtils

object IotCommonUtils {
    private val TAG = IotCommonUtils::class.java.simpleName

    const val IOT_MAIN_PAGE_URL = "IotFragment"
    const val IOT_MAIN_PAGE_NAME = "设备首页"

    fun getUserId(): String {
        val iotRnInfoMmkv = MmkvCache.getMmkv("iot_rn_info")
        val mqttInfoJson = iotRnInfoMmkv.getString("mqtt_info")

        // 未保存 mqtt 信息时 fromJson 返回 null
        val mqttInfo: MqttInfo? = GsonUtils.fromJson(mqttInfoJson, MqttInfo::class.java)
        // Returns an empty string, not null, when no MQTT info is stored or the stored info has no
        // userId.
        return mqttInfo?.userId ?: ""
    }

    fun hasGroup(device: Device): Boolean {
        // This is stricter than isLightDevice: the groupId must also pass ValidUtils.isValidData,
        // while isLightDevice only needs a non-null groupId.
        if (device.groupInfo != null && ValidUtils.isValidData(device.groupInfo?.groupId)) {
            return true
        }
        return false
    }


    fun isLightDevice(device: Device): Boolean {
        return device.groupInfo != null && device.groupInfo?.groupId != null
    }

    /**
     * 判断是不是主设备
     */
    fun isMasterDevice(device: Device?): Boolean {
        // A null device counts as master and yields true.
        return device?.isMaster ?: true
    }

    /**
     * 我的（公共）
     */
    const val COMMON_GROUP = "commonGroup"
    /**
     * 设备首页（主列表）
     */
    const val GROUP = "group"

    const val ONLINE = "online" //设备上线
    const val OFFLINE = "offline" //设备下线
    const val TIMER_EXECUTE = "timerExecute" //定时任务重启
    const val REFRESHSCENE = "refreshScene" //手动刷新定时任务
    const val ALTERSCENEINFO = "alterSceneInfo" //修改场景属性
    const val ADDSCENE = "addScene" //添加场景
    const val DELSCENE = "delScene" //删除场景
    const val ADDDEVICE = "addDevice" //添加设备
    const val DELDEVICE = "delDevice" //删除设备
    const val EXECUTESCENE = "executeScene" // 执行场景
    const val RESETDEVICE = "resetDevice"
    const val OTA_FINISH = "otaFinish" // 固件升级完成
    const val BUG_REPORT = "bugReport" // 云上报
    const val MODIFYDEVICENICK = "modifyDeviceNick" // 修改设备昵称

    // 连接设备热点
    const val CONFIG_NET = "configNet"
    const val BINDDEVICE = "bindDevice"
    const val UNBINDDEVICE = "unbindDevice"
    const val SHAREDEVICE = "shareDevice" // 分享设备
    const val UNSHAREDEVICE = "unshareDevice" // 取消分享设备

    // 获取图标
    const val URL_DEVICE_ICON_MATERIAL = "material-object"
    /**
     * Format template with three %s slots filled in order: the first comes before
     * /v1/resource/pre/, and the last becomes the file name in front of .png.
     */
    const val URL_DEVICE_ICON = "%s/v1/resource/pre/%s/img/%s.png"

    // 设备组操作
    const val DEVICE_BOUND = "deviceBound"
    const val TCP_ONLINE = "tcpOnline"  // tcp群组成员状态变更

    // Hub同步
    const val HUB_SYNC = "hubSync"

}
