/*
 * Enumerates regions with their IoT code, account code and Chinese display name.
 */
package com.ralsadex.libregion.bean

/**
 * 区域类型枚举
 */
enum class RegionType(val iotCode: String, val accountCode: String, val cnName: String) {
    CN("CN", "CN", "中国"),
    SG("SG", "SG", "东南亚区域"),
    /**
     * Both codes are FR, not EU.
     */
    EU("FR", "FR", "欧洲区域"),
    RU("RU", "RU", "俄罗斯区域"),
    US("US", "US", "北美区域"),
    ALL("ALL", "ALL", "其他区域")
}
