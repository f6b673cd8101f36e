/*
 * Pairs one set of OTA parameters with a list of device id beans.
 */
package com.ralsadex.bmmqtt.bean

import com.ralsadex.raltavel.bean.Bean

data class OtaSubDeviceBean(
    val params: OtaParamsBean? = null, val devices: List<OtaDeviceIdBean>? = null
) : Bean()
