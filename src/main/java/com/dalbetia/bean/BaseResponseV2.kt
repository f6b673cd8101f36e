/*
 * This is a generic response envelope that pairs a code and message with a typed payload.
 */
package com.dalbetia.bean

import com.ralsadex.raltavel.bean.Bean

class BaseResponseV2<T>(var code: String?, var msg: String?, var data: T) : Bean() {

}
