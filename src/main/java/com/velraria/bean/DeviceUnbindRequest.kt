/*
 * Carries the device IDs to unbind, plus optional project and user.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class DeviceUnbindRequest(
    val deviceIds: List<String>,
    val projectId: Long? = null,
    val userId: String? = null
) : Bean()
