/*
 * Lists device property identifier strings, with the integer codes that some of them take. Two
 * functions reduce any work mode to cooling (1) or heating (4), and which input counts as cooling
 * depends on the product key. Every value here is a compile-time constant shared by anything that
 * reads these names.
 */
package com.ralsadex.bmmqtt.model

import android.text.TextUtils

object Identifier {
    //电源开关 0关，1开
    const val powerSwitch = "powerSwitch"

    const val OPEN = 1
    const val CLOSE = 0
    //睡眠发送  0关，1开
    const val sleep = "sleep"

    //柔风机  0关，1开
    const val softWind = "softWind"

    //自动风量切换 0关，1自动
    const val windSpeedAutoSwitch = "windSpeedAutoSwitch"

    const val WIND_SPEED_AUTO_SWITCH_CLOSE = 0

    const val WIND_SPEED_AUTO_SWITCH_OPEN = 1

    //工作模式     0自动，1制冷，2除湿，3送风，4制热
    const val workMode = "workMode"

    const val WORK_MODE_AUTO = 0
    const val WORK_MODE_COLD = 1
    const val WORK_MODE_DRY = 2
    const val WORK_MODE_WIND = 3
    const val WORK_MODE_HOT = 4


    //风量    0百分比风量，2低风，4中风，6高风，8自动风
    const val windSpeed = "windSpeed"

    /**
     * Wind speed levels are even codes with gaps between them; 0 selects percentage mode rather
     * than a fixed level.
     */
    const val WIND_SPEED_PERCENTAGE = 0
    const val WIND_SPEED_LOW = 2
    const val WIND_SPEED_MEDIUM = 4
    const val WIND_SPEED_HIGH = 6
    const val WIND_SPEED_AUTO = 8

    //百分比风量
    const val windSpeedPercentage = "windSpeedPercentage"

    //垂直风向
    const val verticalWind = "verticalWind"

    //水平风向
    const val horizontalWind = "horizontalWind"

    //设定温度
    const val targetTemperature = "targetTemperature"

    //制冷模式温度
    const val targetCoolTemperature = "targetCoolTemperature"

    //制热模式温度
    const val targetHotTemperature = "targetHotTemperature"

    //定时启动/关闭时间
    const val timingShutdownTime = "timingShutdownTime"

    //定时启动/关闭模式
    const val timingShutdownMode = "timingShutdownMode"

    //定时启动/关闭时间
    const val timingShutupTime = "timingShutupTime"

    //定时启动/关闭模式
    const val timingShutupMode = "timingShutupMode"

    //故障码
    const val errorCode = "errorCode"

    //运行数据
    const val runningData = "runningData"

    //获取接电流数据
    const val getAccordingNumber = "getAccordingNumber"

    const val ACCORDING_OPEN = 1

    const val ACCORDING_CLOSE = 0

    //锁定模式
    const val modeLock = "modeLock"

    // 启动温度-Mod模组识别码
    const val modDeviceOutTemperature = "status-81"

    //ECO/PTC启动模式(直流)
    const val ECO = "ECO"

    const val PTC = "PTC"

    //保健模式（水离子自洁）
    const val healthy = "healthy"

    // 在线
    const val isOnline = "isOnline"

    const val IS_ONLINE_ON = 1

    const val IS_ONLINE_OFF = 0

    //室内环境温度
    const val currentTemperature = "currentTemperature"

    //室外环境温度
    const val outdoorTemperature = "outdoorTemperature"

    //能力集
    const val capabilities = "capabilities"

    //接电流数
    const val accordingNumber = "accordingNumber"

    /**
     * For the two listed product keys, auto (0) maps to cooling (1) and every other mode maps to
     * heating (4), so cooling itself becomes 4. For any other key, including null
     * (TextUtils.equals accepts null), only cooling stays 1. E.g. workMode 0 gives 1 for a listed
     * key but 4 otherwise.
     */
    fun convertModDeviceWorkMode(workMode: Int, productKey: String? = null): Int {
        return if (TextUtils.equals(productKey, "DyCCIw6PaE6zcT6f")
            || TextUtils.equals(productKey, "EhO90Aj5wxegwOS7")
        ) {
            when (workMode) {
                WORK_MODE_AUTO -> WORK_MODE_COLD
                else -> WORK_MODE_HOT
            }
        } else {
            when (workMode) {
                WORK_MODE_COLD -> WORK_MODE_COLD
                else -> WORK_MODE_HOT
            }
        }
    }

    /**
     * Gives the same result as convertModDeviceWorkMode with an unlisted key: 1 stays 1 and
     * anything else, auto included, becomes 4.
     */
    fun convertHADeviceWorkMode(workMode: Int): Int {
        return when (workMode) {
            WORK_MODE_COLD -> WORK_MODE_COLD
            else -> WORK_MODE_HOT
        }
    }
}
