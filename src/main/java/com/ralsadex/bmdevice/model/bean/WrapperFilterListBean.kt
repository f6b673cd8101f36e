/*
 * Wraps a filter list with all and unGroup flags; the no-arg constructor gives a null list, false
 * and false.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 筛选列表包装类
 */
class WrapperFilterListBean<T>(
    var beans: List<T>?,
    var all: Boolean,
    var unGroup: Boolean = false
) : Bean() {

    constructor() : this(null, false)
}
