/*
 * Wraps a nullable list of HomeFaultInfo entries, so a null list and an empty list are distinct
 * states.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

data class HomeDeviceFaults(
    val deviceFaults: List<HomeFaultInfo>?
) : Bean()
