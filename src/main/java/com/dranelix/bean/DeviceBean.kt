/*
 * A device record whose mutable isSelected flag is flipped by selection code.
 */
package com.dranelix.bean

import com.ralsadex.raltavel.bean.Bean

open class DeviceBean(
     val deviceId: String?,
     val deviceName: String?,
     val productKey: String?,
     val category: String?,
     var isSelected: Boolean = false
) : Bean()
