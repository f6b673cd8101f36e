/*
 * Holds the new access and refresh tokens with their expiry. Each field is null when missing from
 * the response.
 */
package com.obbebex.multitenancy

import androidx.annotation.Keep

@Keep
data class RefreshTokenResponse(
    val token: String? = null,

    val refreshToken: String? = null,

    val expiresIn: Long? = null
)
