/*
 * Groups three typed lists, of DevResetInfo, ConfigAp and ProductInfo, into one Parcelable object.
 * The no-argument constructor leaves all three null until the setters fill them. The Parcel
 * constructor rebuilds each list through its element type's CREATOR.
 */
package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ManualNetwork implements Parcelable {

    private List<DevResetInfo> infoArray;
    private List<ConfigAp> apArray;
    private List<ProductInfo> productInfo;

    public ManualNetwork() {
    }

    /**
     * Lists are read in the order infoArray, apArray, productInfo, matching writeToParcel; a list
     * written as null comes back as null.
     */
    protected ManualNetwork(Parcel in) {
        infoArray = in.createTypedArrayList(DevResetInfo.CREATOR);
        apArray = in.createTypedArrayList(ConfigAp.CREATOR);
        productInfo = in.createTypedArrayList(ProductInfo.CREATOR);
    }

    public static final Creator<ManualNetwork> CREATOR = new Creator<ManualNetwork>() {
        @Override
        public ManualNetwork createFromParcel(Parcel in) {
            return new ManualNetwork(in);
        }

        @Override
        public ManualNetwork[] newArray(int size) {
            return new ManualNetwork[size];
        }
    };

    public List<ConfigAp> getApArray() {
        return apArray;
    }

    public List<DevResetInfo> getInfoArray() {
        return infoArray;
    }

    public List<ProductInfo> getProductInfo() {
        return productInfo;
    }

    public void setApArray(List<ConfigAp> apArray) {
        this.apArray = apArray;
    }

    public void setInfoArray(List<DevResetInfo> infoArray) {
        this.infoArray = infoArray;
    }

    public void setProductInfo(List<ProductInfo> productInfo) {
        this.productInfo = productInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as its size followed by each element's own parcel output, so the
        // element classes must also read in the order they write.
        dest.writeTypedList(infoArray);
        dest.writeTypedList(apArray);
        dest.writeTypedList(productInfo);
    }
}
