package com.ralsadex.bmquickcontrol.model.bean

import com.ralsadex.raltavel.bean.Bean
import quickcontrol.QuickControlItem

data class QuickControlBean(
    val id: Int = 0,//id
    val shortcutName: String? = null,
    val commands: Map<String, Int>? = null,//控制命令  key：commands类型，value：指令值
    val remark: String? = null,//备注
    val sort: Int = 0,
    val productType: String? = null,
    val deviceCount: Int = 0,//设备数量
    var isFeatured: Int = 0,
    val devices: List<ControlDeviceItem>? = null,
    val categoryCommands: List<ControlCategoryCommand>? = null
) : Bean(), QuickControlItem {

    /**
     * Uses get, not getValue, so a missing key also yields 26 instead of throwing.
     */
    val targetTemperature: Int
        get() = commands?.get("targetTemperature") ?: 26

    // get yields null if the key is absent from a non-null map, so the default applies
    val windSpeedAutoSwitch: Int
        get() = commands?.get("windSpeedAutoSwitch") ?: 1

    /**
     * Reads key "windSpeed", not "windSpeedMode"; 2 applies when commands is null or lacks the key.
     */
    val windSpeedMode: Int
        get() = commands?.get("windSpeed") ?: 2

    val windSpeedPercentage: Int
        get() = commands?.get("windSpeedPercentage") ?: 0

    val workMode: Int
        get() = commands?.get("workMode") ?: 1

    /**
     * True only when powerSwitch is exactly 1; a null map or missing key gives false.
     */
    val isOnKeyOpen: Boolean
        get() = commands?.get("powerSwitch") == 1

    val isShowInHome: Boolean
        get() = isFeatured == SHOW_IN_HOME

    companion object {
        const val SHOW_IN_HOME = 1
        const val NOT_SHOW_IN_HOME = 0
    }

}
