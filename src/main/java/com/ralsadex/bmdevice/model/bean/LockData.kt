package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 锁定项
 */
class LockData(
    var isSelected: Boolean = false,
    val lockId: String? = null,
    val lockName: String? = null
) : Bean()
