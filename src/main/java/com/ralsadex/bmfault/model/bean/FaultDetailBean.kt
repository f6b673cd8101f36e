/*
 * Holds one fault record: the device, the error codes, the cause, the solution, the alarm level,
 * the read flag and the fault category. The companion constants give the codes that these fields
 * and the filter lists use. Defaults cover fields the caller leaves out, with alarmLevel falling
 * back to the serious level.
 */
package com.ralsadex.bmfault.model.bean

import com.ralsadex.raltavel.bean.Bean

data class FaultDetailBean(

    /*故障id*/
    val id: String?,
    /*设备mac*/
    val deviceId: String?,
    /*设备名称*/
    val deviceName: String?,
    /*设备产品型号*/
    val productKey: String?,
    /*故障码*/
    val errorNum: Int,
    /*故障编号*/
    val errorCode: String?,
    /*故障名称*/
    val errorDesc: String,
    /*故障原因*/
    val errorCause: String?,
    /*解决方案*/
    val errorSolution: String?,
    /*厂商编号*/
    val errorId: String?,
    /*是否推送消息给用户提醒*/
    val pushFlag: Boolean = false,
    val pushContent: String?,
    val solutionUrl: String,
    /*延迟时间*/
    val delayTime: Long = 0,
    val remark: String?,
    /*报警时间*/
    val faultTime: String?,
    /*报警等级（1，普通报警，2,严重报警）*/
    val alarmLevel: Int = LEVEL_HIGH,
    val isRealTime: Int = 0,
    /*是否已读,0未读，1已读*/
    var isRead: Int = 0,
    /*故障类别（1:保护故障；2:感知器件故障；3：通讯故障；4：安全故障；5：其他故障；-1,默认所有*/
    val faultType: Int = -1
) : Bean() {

    /**
     * True only when isRead equals STATE_IS_READ (1). isRead is a var, so changing it on this
     * instance flips the result without building a new copy.
     */
    val isReadState: Boolean
        get() = isRead == STATE_IS_READ

    companion object {

        /**
         * State codes used as filter values. For example, STATE_NOT_RESOLVE becomes "1" in the
         * state filter list.
         */
        const val STATE_RESOLVE = 0
        const val STATE_NOT_RESOLVE = 1

        const val STATE_IS_READ = 1

        const val DEVICE_TYPE_ALL = ""
        /**
         * Category codes compared against FaultDeviceInfo.category and offered as category filter
         * values.
         */
        const val DEVICE_TYPE_INDOOR = "MCCIN"
        const val DEVICE_TYPE_OUTDOOR = "MCCOUT"
        const val DEVICE_TYPE_HA = "HA"
        const val DEVICE_TYPE_MOD = "MOD"
        const val DEVICE_TYPE_AC = "AC"

        /**
         * alarmLevel defaults to LEVEL_HIGH (2) when the constructor is not given a value.
         */
        const val LEVEL_NORMAL = 1
        const val LEVEL_HIGH = 2

        /**
         * Category codes 1 to 5 match the faultType comment. The field's own default of -1 is not
         * among them.
         */
        const val FAULT_TYPE_PROTECT = 1
        const val FAULT_TYPE_SENSE = 2
        const val FAULT_TYPE_COMMUNICATE = 3
        const val FAULT_TYPE_SAFETY = 4
        const val FAULT_TYPE_OTHER = 5

    }

}
