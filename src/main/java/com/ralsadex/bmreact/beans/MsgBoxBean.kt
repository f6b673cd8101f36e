package com.ralsadex.bmreact.beans

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * A message-box push: the message body (JSON), its MQTT topic, and the module name and bundle
 * folder of the device's panel that shows it. Priority, requirement code and merge count are read
 * from the body.
 */
class MsgBoxBean(
    override val data: String,
    override val topic: String,
    override val moduleName: String,
    override val bundlePath: String,
    override val deviceId: String
) : IPushInfo() {

    private fun field(name: String): String? = try {
        val body = JSONObject(data)
        if (body.has(name)) body.optString(name) else null
    } catch (e: Exception) {
        null
    }

    override val priority: String? get() = field("priority")
    override val requirementCode: String? get() = field("requirementCode")
    override val mergeTimes: String? get() = field("mergeTimes")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data)
        dest.writeString(topic)
        dest.writeString(moduleName)
        dest.writeString(bundlePath)
        dest.writeString(deviceId)
    }

    override fun toString(): String =
        "MsgBoxBean(topic=$topic, deviceId=$deviceId, moduleName=$moduleName, bundlePath=$bundlePath, data=$data)"

    companion object CREATOR : Parcelable.Creator<MsgBoxBean> {
        override fun createFromParcel(source: Parcel): MsgBoxBean = MsgBoxBean(
            source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: ""
        )

        override fun newArray(size: Int): Array<MsgBoxBean?> = arrayOfNulls(size)
    }
}
