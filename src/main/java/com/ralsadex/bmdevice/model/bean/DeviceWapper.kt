/*
 * Holds one page of devices plus page, limit, total count and total pages.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.bmdb.table.Device

class DeviceWapper(
    val list: List<Device>? = null,
    val page: Int = 0,
    val limit: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0
) : Bean()
