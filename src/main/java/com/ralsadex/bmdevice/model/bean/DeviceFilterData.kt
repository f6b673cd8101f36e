/*
 * One category filter option: its code, display name and selection flag.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean

class DeviceFilterData(
    var isSelect: Boolean = false,
    val category: String? = null,
    val categoryName: String? = null,
) : Bean()
