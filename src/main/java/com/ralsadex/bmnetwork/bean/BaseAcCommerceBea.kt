/*
 * Response holding an integer code, a message and a typed payload.
 */
package com.ralsadex.bmnetwork.bean

import com.ralsadex.raltavel.bean.Bean

data class BaseAcCommerceBea<T>(val code: Int, val message: String, val data: T) : Bean() {}
