/*
 * Carries the non-null location string returned by fetchStsLocation.
 */
package com.obbebex.multitenancy

import androidx.annotation.Keep

@Keep
data class LocationResponse(
    val location: String,
)
