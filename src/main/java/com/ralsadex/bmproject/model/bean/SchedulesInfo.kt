/*
 * Holds one schedule with its name, device count, enable flag, repeat rule, detail and execution
 * state; its integer fields default to 0.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

data class SchedulesInfo(
    val scheduleId: String?,
    val scheduleName: String?,
    val deviceCount: String?,
    val isEnable: Int = 0,
    val repeatRule: Int = 0,
    val scheduleDetail: String?,
    val executeState: Int = STATE_NOT_EXECUTE,
) : Bean(), IDataType {
    override val lisDataType: IDataType.Type
        get() = IDataType.Type.NORMAL

    /**
     * True only when executeState is 1, so the default of 0 and any other value give false.
     */
    fun hasExecuted(): Boolean {
        return executeState == STATE_EXECUTED
    }

    companion object {
        /**
         * The only executeState value that hasExecuted treats as run.
         */
        const val STATE_EXECUTED = 1

        /**
         * 未执行
         */
        const val STATE_NOT_EXECUTE = 0
    }
}
