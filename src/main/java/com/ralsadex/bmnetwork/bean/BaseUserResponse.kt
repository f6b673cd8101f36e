/*
 * Response carrying a typed payload, a nullable message and an integer status.
 */
package com.ralsadex.bmnetwork.bean

import com.ralsadex.raltavel.bean.Bean

data class BaseUserResponse<T>(val data: T, val msg: String?, val status: Int?) : Bean()
