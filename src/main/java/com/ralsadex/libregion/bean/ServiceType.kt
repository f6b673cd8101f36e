/*
 * Enumerates service kinds, each carrying a lowercase snake_case string value.
 */
package com.ralsadex.libregion.bean

/**
 * Service type enumeration
 */
enum class ServiceType(val value: String) {
    IOT("iot"),
    IOT_UPLOAD("iot_upload"),
    IOT_H5("iot_h5"),
    IOT_H5_STATIC("iot_h5_static"),
    ACCOUNT_CN("account_cn"),
    MULTI_TENANCY("multi_tenancy");
}
