/*
 * Describes one schedule with its on and off commands and times. The only mutable state is the
 * private enable flag, which is stored as an Int.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ScheduleBean(
    val turnOnCommands: Commands?,
    val turnOffCommands: Commands?,
    val date: String?, // 设置日期
    val deviceCount: Int, // 设备数量
    val executeState: Int, // 0未执行  1执行
    private var isEnable: Int,
    val repeatRule: Int, // 重复周期
    val scheduleDetail: String?,
    val scheduleId: String,
    val scheduleName: String?,
    val scheduleType: Int, // 2为普通计划
    val turnOffTime: String?,
    val turnOnTime: String?,
    val categoryTurnOnCommands: List<CategoryAction>? = null,
    ): Bean() {


    fun changeEnable(enable: Boolean) {
        isEnable = if (enable) 1 else 0
    }

    /**
     * Only exactly 1 counts as enabled, and setEnable can store other values, which read as false.
     */
    fun isChecked(): Boolean {
        return isEnable == 1
    }

    fun isCommonSchedule(): Boolean {
        return scheduleType == 2
    }

    /**
     * Returns the raw flag, unlike isChecked.
     */
    fun isEnable(): Int {
        return isEnable;
    }

    fun isExecuted(): Boolean {
        return executeState == 1
    }

    fun setEnable(isEnable: Int) {
        this.isEnable = isEnable;
    }
}
