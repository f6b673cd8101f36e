/*
 * Enumerates four filter categories, with no fields or behavior of their own.
 */
package com.ralsadex.bmfault.model.bean

/**
 * 筛选类型
 */
enum class FilterType {
    DEVICE,
    LEVEL,
    RESOLVE,
    FAULT_TYPE
}
