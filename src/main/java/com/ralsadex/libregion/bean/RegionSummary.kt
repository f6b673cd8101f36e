/*
 * Immutable per-region summary of country count, supported languages and available login methods.
 */
package com.ralsadex.libregion.bean

import androidx.annotation.Keep

@Keep
data class RegionSummary(
    val regionCode: String,
    val countryCount: Int,
    val supportedLanguages: List<String>,
    val phoneLoginSupported: Boolean,
    val emailLoginSupported: Boolean
)
