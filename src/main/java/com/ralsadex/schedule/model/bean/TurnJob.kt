/*
 * Holds one timed job: the hour and minute, an integer enable flag, an action map and optional
 * category commands; also Java-serializable.
 */
package com.ralsadex.schedule.model.bean

import com.ralsadex.raltavel.bean.Bean
import java.io.Serializable

data class TurnJob(val actionCommand: MutableMap<String, Int>?, val isEnable: Int, val scheduleHour: Int, val scheduleMinute: Int, val categoryCommands: MutableList<CategoryCommand>? = null): Bean(), Serializable
