/*
 * Two read-only nullable fields, token and refreshtoken, both initialised to null.
 */
package com.ralsadex.bmnetwork.bean

import com.ralsadex.raltavel.bean.Bean

class TokenBean : Bean() {
    val refreshtoken: String? = null
    val token: String? = null
}
