/*
 * Generic result holding success and refresh flags, optional data and an optional error.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean

data class HttpResult<R>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val data: R? = null,
    val error: Throwable? = null
) : Bean()
