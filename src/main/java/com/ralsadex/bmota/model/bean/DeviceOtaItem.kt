/*
 * List row for one device's OTA display state, defaulting to the DEVICE item type, with display
 * text, progress and offline flags.
 */
package com.ralsadex.bmota.model.bean

/**
 * 设备OTA条目，相当于列表的一个条目
 */
class DeviceOtaItem(type: ItemType = ItemType.DEVICE) : IUpgradeData(type) {
    var showName: String? = null
    var showIcon: String? = null
    var deviceLocation: String? = null
    var noteVersion: String? = null
    var deviceOtaDate: String? = null
    var upgradeMode: String? = null
    var note: String? = null
    var otaProgress = 0
    var isShowNote = false
    var deviceOtaInfo: DeviceMultiOtaInfo? = null
    /**
     * Holds one of the STATE_* codes below (3 to 6) once set, and starts null.
     */
    var otaState: Int? = null
    var isOffline = false

    companion object {
        const val STATE_READY = 3 // 准备状态
        const val STATE_OTA_ING = 4 // 版本下载中,升级中
        const val STATE_CHECKING = 5 // 检查版本中
        const val STATE_NEWEST = 6 // 最新版本
    }
}
