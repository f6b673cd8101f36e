/*
 * Status and message response; status defaults to "-99999" when not supplied.
 */
package com.ralsadex.bmnetwork.bean

import com.ralsadex.raltavel.bean.Bean

data class BaseResponse(val msg: String? = null, val status: String = "-99999") : Bean() {}
