/*
 * Parcelable with no state: writing stores nothing and the Parcel constructor reads nothing, so
 * unparceling always yields a new empty instance.
 */
package com.syroza.mibemex.bean

import android.os.Parcel
import android.os.Parcelable

class DefaultActivityBean() : Parcelable {
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it appears as the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<DefaultActivityBean> {
        override fun createFromParcel(parcel: Parcel): DefaultActivityBean {
            return DefaultActivityBean(parcel)
        }

        override fun newArray(size: Int): Array<DefaultActivityBean?> {
            return arrayOfNulls(size)
        }
    }
}
