/*
 * Holds a service token payload with its lifetime. Both fields are null when absent.
 */
package com.obbebex.multitenancy

import androidx.annotation.Keep

@Keep
data class CreateServiceTokenResponse(
    val st: String? = null,
    val expiresIn: Long? = null
)
