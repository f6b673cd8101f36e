/*
 * Sealed exception hierarchy holding one singleton case, DefaultRegionException.
 */
package com.ralsadex.libregion

sealed class RegionException : Exception() {
    object DefaultRegionException : RegionException()
}
