/*
 * Groups the fields of an OTA job, each wrapped in an OtaValueBean of its own type; any of them
 * may be null.
 */
package com.ralsadex.bmmqtt.bean

import com.ralsadex.raltavel.bean.Bean

data class OtaParamsBean(
    val jobId: OtaValueBean<String>? = null,
    val percentage: OtaValueBean<Int>? = null,
    val status: OtaValueBean<String>? = null,
    val step: OtaValueBean<Int>? = null,
    val errorCode: OtaValueBean<String>? = null,
    val description: OtaValueBean<String>? = null
) : Bean()
