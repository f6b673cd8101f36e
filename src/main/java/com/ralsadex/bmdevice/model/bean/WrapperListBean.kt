/*
 * Wraps a list with refresh and no-more flags; the no-arg constructor gives a null list, false and
 * false.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 刷新和是否有数据包装类
 */
class WrapperListBean<T>(
    var beans: List<T>?,
    var isRefresh: Boolean,
    var isNoMore: Boolean
) : Bean() {

    constructor() : this(null, false, false)
}
