/*
 * Wraps one non-null device ID; as a data class it compares by value.
 */
package com.ralsadex.bmmqtt.bean

import com.ralsadex.raltavel.bean.Bean

data class OtaDeviceIdBean(val deviceId: String) : Bean()
