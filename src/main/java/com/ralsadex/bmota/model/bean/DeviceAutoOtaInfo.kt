/*
 * Data bean holding a device's automatic OTA upgrade flag, defaulting to false.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

data class DeviceAutoOtaInfo(
    val autoUpgrade: Boolean = false
) :
    Bean()
