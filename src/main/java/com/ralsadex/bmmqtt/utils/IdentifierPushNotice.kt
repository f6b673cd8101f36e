/*
 * Holds the identifier strings that label MQTT push messages, as constants on a companion object.
 * MqttTopicParser matches the type field of a pushnotice payload against some of them through
 * NOTICE_TOPIC_MAP. An identifier left out of that map, such as addDevice or delScene, makes the
 * parser return null for that message.
 */
package com.ralsadex.bmmqtt.utils

/**
 * Mqtt推送消息的identifier标记
 */
class IdentifierPushNotice {
    companion object {
        // 上线
        const val online = "online"

        // 离线
        const val offline = "offline"

        // 添加设备
        const val addDevice = "addDevice"

        // 开始直播
        const val liveRequestOn = "liveRequestOn"

        // 停止直播
        const val liveRequestOff = "liveRequestOff"

        //修改设备昵称
        const val modifyDeviceNick = "modifyDeviceNick"

        //修改设备安装位置
        const val modifyDeviceLocation = "modifyDeviceLocation"

        // 设备绑定
        const val bindDevice = "bindDevice"

        // 解绑设备
        const val unbindDevice = "unbindDevice"

        // 恢复出厂设置
        const val resetDevice = "resetDevice"

        /**
         * Not in MqttTopicParser.NOTICE_TOPIC_MAP, so a pushnotice of this type yields no bean.
         */
        const val changeLeaveMessage = "changeLeaveMessage"

        // 共享设备
        const val shareDevice = "shareDevice"

        // 停止共享设备
        const val unshareDevice = "unshareDevice"

        // 开始配网
        const val configNet = "configNet"

        // 删除消息
        const val delMessage = "delMessage"

        // 设备已被绑定
        const val deviceBound = "deviceBound"

        // 烹饪结束
        const val cookingIsFinished = "cookingIsFinished"

        // 删除设备
        const val delDevice = "delDevice"

        /**
         * Not in NOTICE_TOPIC_MAP either, so it is dropped on the pushnotice path.
         */
        const val subModuleModify = "subModuleModify"

        /**
         * Mapped to DeviceOtaFinish by MqttTopicParser; this is separate from the /ota/notify/
         * topic path, which yields OtaMessageBean.
         */
        const val otaFinish = "otaFinish"

        // 执行快捷生活
        const val executeScene = "executeScene"

        // 新增快捷生活
        const val addScene = "addScene"

        // 删除快捷生活
        const val delScene = "delScene"

        // 刷新快捷生活
        const val refreshScene = "refreshScene"

        //修改快捷生活
        const val alterSceneInfo = "alterSceneInfo"

        //刷新设备
        const val refreshDevices = "refreshDevices"

        //定时任务执行
        const val timerExecute = "timerExecute"

        //组
        const val group = "group"

        //更新家庭名字
        const val updateGroupName = "updateGroupName"

        //有新的固件可用
        const val newFirmwareAvailable = "newFirmwareAvailable"
    }
}
