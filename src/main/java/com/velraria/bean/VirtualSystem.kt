/*
 * Bean-derived holder grouping a system id with its sub-device and meter-device lists.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class VirtualSystem (
    val systemId: String?=null,
    val subDeviceList: List<SubDevice>?=null,
    val meterDeviceList: List<MeterDevice>?=null
): Bean()
