/*
 * Gson request body describing the client device: OS type and version, equipment, client version,
 * MAC address, device id, model and type. Every field is nullable, and with Gson's default
 * settings null fields are left out of the serialized JSON.
 */
package com.obbebex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceReq(
    @SerializedName("osType")
    val osType: Int?,
    @SerializedName("osVersion")
    val osVersion: String?,
    @SerializedName("equipment")
    val equipment: Int?,
    @SerializedName("clientVersion")
    val clientVersion: String?,
    @SerializedName("macAddress")
    val macAddress: String?,
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("deviceModel")
    val deviceModel: String?,
    @SerializedName("deviceType")
    val deviceType: String?
)
