/*
 * Response with a code, two message strings and an optional typed payload defaulting to null.
 */
package com.ralsadex.bmnetwork.bean

import com.ralsadex.raltavel.bean.Bean

data class ServiceBaseBean<T>(
    val code: String?,
    val msgZ: String?,
    val msgE: String?,
    val data: T? = null
) : Bean()
