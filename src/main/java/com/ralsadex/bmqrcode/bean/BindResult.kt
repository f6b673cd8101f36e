/*
 * Holds the device fields of a bind result and makes them Parcelable: writeToParcel writes the
 * seven strings in a fixed order, and CREATOR rebuilds an instance by reading them back in that
 * same order through the secondary constructor.
 */
package com.ralsadex.bmqrcode.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralsadex.raltavel.bean.Bean

class BindResult() : Bean(), Parcelable {
    var deviceName: String? = null
    var locationName: String? = null
    var deviceType: String? = null
    var deviceId: String? = null
    var productKey: String? = null
    var parentId: String? = null
    var type: String? = null


    /**
     * Reads must follow the order in writeToParcel exactly; swapping two lines on either side
     * silently moves values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        deviceName = parcel.readString()
        locationName = parcel.readString()
        deviceType = parcel.readString()
        deviceId = parcel.readString()
        productKey = parcel.readString()
        parentId = parcel.readString()
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        parcel.writeString(locationName)
        parcel.writeString(deviceType)
        parcel.writeString(deviceId)
        parcel.writeString(productKey)
        parcel.writeString(parentId)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BindResult> {
        override fun createFromParcel(parcel: Parcel): BindResult {
            return BindResult(parcel)
        }

        override fun newArray(size: Int): Array<BindResult?> {
            return arrayOfNulls(size)
        }
    }
}
