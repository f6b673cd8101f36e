/*
 * Gson-mapped nested bean holding twelve fields: two strings, eight Int values and two Long
 * values. Each is nullable, defaults to null, and is serialized under the same JSON name as its
 * property with @Expose. Nullable boxed types let a missing JSON key stay null instead of becoming
 * 0.
 */
package com.ralsadex.libaccount.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfoData(
    @SerializedName("deviceId")
    @Expose()
    var deviceId: String? = null,
    @SerializedName("root")
    @Expose()
    var root: Int? = null,
    @SerializedName("developerMode")
    @Expose()
    var developerMode: Int? = null,
    @SerializedName("accessible")
    @Expose()
    var accessible: Int? = null,
    @SerializedName("xposed")
    @Expose()
    var xposed: Int? = null,
    @SerializedName("frida")
    @Expose()
    var frida: Int? = null,
    @SerializedName("modchip")
    @Expose()
    var modchip: Int? = null,
    @SerializedName("bootTime")
    @Expose()
    var bootTime: Long? = null,
    @SerializedName("zygoteId")
    @Expose()
    var zygoteId: Long? = null,
    @SerializedName("wechatInstall")
    @Expose()
    var wechatInstall: Int? = null,
    @SerializedName("wechatSerialNum")
    @Expose()
    var wechatSerialNum: String? = null,
    @SerializedName("emulator")
    @Expose()
    var emulator: Int? = null
) {
    /**
     * Lists all twelve fields in declaration order; null values print as the text null.
     */
    override fun toString(): String {
        return "DeviceInfoData(deviceId=$deviceId, root=$root, developerMode=$developerMode" +
                ", accessible=$accessible, xposed=$xposed, frida=$frida, modchip=$modchip" +
                ", bootTime=$bootTime, zygoteId=$zygoteId, wechatInstall=$wechatInstall" +
                ", wechatSerialNum=$wechatSerialNum, emulator=$emulator)"
    }
}
