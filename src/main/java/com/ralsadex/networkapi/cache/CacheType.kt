/*
 * Declares a CacheType object that holds no members or values.
 */
package com.ralsadex.networkapi.cache

object CacheType {
}
