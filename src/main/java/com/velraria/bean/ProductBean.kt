/*
 * Pairs a product key with a device ID; both are required and reassignable.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class ProductBean(
    var productKey: String,
    var deviceId : String
) : Bean()
