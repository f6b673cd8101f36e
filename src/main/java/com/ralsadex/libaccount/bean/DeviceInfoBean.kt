/*
 * Gson-mapped bean of app and system strings plus a nested DeviceInfoData. Every field is
 * nullable, defaults to null, and carries @Expose, so it is included when Gson is set to require
 * that annotation.
 */
package com.ralsadex.libaccount.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfoBean(
    @SerializedName("versionName")
    @Expose()
    var versionName: String? = null,
    @SerializedName("packageName")
    @Expose()
    var packageName: String? = null,
    @SerializedName("platform")
    @Expose()
    var platform: String? = null,
    @SerializedName("system")
    @Expose()
    var system: String? = null,
    @SerializedName("systemCode")
    @Expose()
    var systemCode: String? = null,
    @SerializedName("data")
    @Expose()
    var data: DeviceInfoData? = null
) {
    /**
     * The nested data is printed through DeviceInfoData.toString, and null fields appear as the
     * text null.
     */
    override fun toString(): String {
        return "DeviceInfoBean(versionName=$versionName, packageName=$packageName, platform=$platform" +
                ", system=$system, systemCode=$systemCode, data=$data)"
    }
}
