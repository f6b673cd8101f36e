/*
 * Describes one device's name, bound object, online status and MAC; every field defaults to null.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class MeterDevice(
    val deviceId: String? = null,
    val deviceName: String? = null,
    val bindObjectType: String? = null,
    val bindObjectName: String? = null,
    val online: Int? = null,
    val mac: String? = null
) : Bean()
