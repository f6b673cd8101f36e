package com.ralsadex.bmmqtt.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * One field of an OTA progress message: its value (a job id, percentage, status, step, error
 * code or description) and when the device reported it.
 */
data class OtaValueBean<T>(
    val value: T? = null,
    val time: Long? = null
) : Bean()
