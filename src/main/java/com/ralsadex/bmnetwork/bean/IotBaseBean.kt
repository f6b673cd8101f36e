/*
 * Optional payload, code and message, all null by default; toString labels the object ApiResponse.
 */
package com.ralsadex.bmnetwork.bean

import com.ralsadex.raltavel.bean.Bean

data class IotBaseBean<out T>(
    val data: T? = null,
    val code: String? = null,
    val message: String? = null
) : Bean() {

    override fun toString(): String {
        return "ApiResponse(data=$data, code=$code, message=$message)"
    }
}
