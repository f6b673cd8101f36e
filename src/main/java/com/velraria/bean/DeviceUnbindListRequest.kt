/*
 * Pairs an optional project ID and user ID, both defaulting to null.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class DeviceUnbindListRequest(
    val projectId: Number? = null,
    val userId: String? = null
) : Bean()
