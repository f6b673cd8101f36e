/*
 * Data holder for one device entry; isOnline defaults to 0, productKey and category default to
 * null, and the other fields must be passed.
 */
package com.ralsadex.bmquickcontrol.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ControlDeviceItem(
    val deviceName: String?,
    val deviceId: String?,
    val projectOn: String?,
    val isOnline: Int = 0,
    val productKey: String? = null,
    val category: String? = null,
    val correlationTime: String?

) : Bean()
