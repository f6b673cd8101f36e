/*
 * Callback receiving a list of items plus all and ungroup flags.
 */
package com.ralsadex.bmdevice.utils

interface GroupListener<in T> {
    fun onGroup(
        all: Boolean,
        ungroup: Boolean,
        list: List<T>
    )
}
