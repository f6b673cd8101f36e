/*
 * Immutable response with a nullable status, message and public key; not a Bean subclass.
 */
package com.ralsadex.bmnetwork.bean

import androidx.annotation.Keep

@Keep
class PublicKeyResponse (
    val status: Int?,
    val msg: String?,
    val publicKey: String?,
    )
