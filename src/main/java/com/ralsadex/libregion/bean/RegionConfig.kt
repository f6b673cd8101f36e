package com.ralsadex.libregion.bean

import androidx.annotation.Keep

/**
 * 区域配置数据类
 *
 * 包含区域代码、名称、国家列表和功能特性配置
 */
@Keep
data class RegionConfig(
    val code: String,                    // 区域代码
    val name: String,                    // 区域名称
    val countries: List<CountryConfig>,  // 国家列表
    val features: Map<String, Int>?,     // 功能特性配置
)
