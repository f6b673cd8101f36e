/*
 * Identifies a device by ID and product key, both nullable.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

class TopicDevice(
    val deviceId: String? = null,
    val productKey: String? = null
) : Bean()
