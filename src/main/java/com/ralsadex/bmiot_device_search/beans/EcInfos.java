/*
 * Holds a product identifier string and a purchase-status string, and lets Android carry both
 * between components as a Parcel. Both fields are plain strings with no checks, so a null value is
 * written and read back as null.
 */
package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class EcInfos implements Parcelable {
    private String prodUuid;
    private String buyStatus;

    /**
     * Reads prodUuid, then buyStatus, the same order writeToParcel uses; swapping either side
     * would swap the two values.
     */
    protected EcInfos(Parcel in) {
        prodUuid = in.readString();
        buyStatus = in.readString();
    }

    public static final Creator<EcInfos> CREATOR = new Creator<EcInfos>() {
        @Override
        public EcInfos createFromParcel(Parcel in) {
            return new EcInfos(in);
        }

        @Override
        public EcInfos[] newArray(int size) {
            return new EcInfos[size];
        }
    };

    public String getBuyStatus() {
        return buyStatus;
    }

    public String getProdUuid() {
        return prodUuid;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setProdUuid(String prodUuid) {
        this.prodUuid = prodUuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prodUuid);
        dest.writeString(buyStatus);
    }
}
