/*
 * Holds one image URL for a numbered configuration step and makes it Parcelable by hand:
 * writeToParcel writes the URL and then the step, and the companion CREATOR reads them back
 * through the Parcel constructor.
 */
package com.ralsadex.tsmart.confignet.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 配网步骤对应图片的实体
 */
data class ConfigNetStepImage(var imgUrl: String?, var step: Int) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, so changing one order without the other would
     * swap the values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeInt(step)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigNetStepImage> {
        override fun createFromParcel(parcel: Parcel): ConfigNetStepImage {
            return ConfigNetStepImage(parcel)
        }

        override fun newArray(size: Int): Array<ConfigNetStepImage?> {
            return arrayOfNulls(size)
        }
    }
}
