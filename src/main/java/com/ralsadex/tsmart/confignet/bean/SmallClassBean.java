/*
 * Parcelable subcategory with a name, an icon, a category name and a list of ProductInfo entries;
 * BigClassBean holds a list of these. Its Parcel constructor reads the three strings and then the
 * typed list, in the same order writeToParcel writes them.
 */
package com.ralsadex.tsmart.confignet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.bmiot_device_search.beans.ProductInfo;

import java.util.List;

/**
 * 列表搜索小类别
 */

public class SmallClassBean implements Parcelable {

    private String smallClassName;
    private String smallClassIcon;
    private String smallCategoryName;
    private List<ProductInfo> productInfos;

    protected SmallClassBean(Parcel in) {
        smallClassName = in.readString();
        smallClassIcon = in.readString();
        smallCategoryName = in.readString();
        // createTypedArrayList rebuilds each element through ProductInfo.CREATOR, pairing with
        // writeTypedList; a list written as null comes back as null rather than empty, unlike the
        // readList path in BigClassBean.
        productInfos = in.createTypedArrayList(ProductInfo.CREATOR);
    }

    public static final Creator<SmallClassBean> CREATOR = new Creator<SmallClassBean>() {
        @Override
        public SmallClassBean createFromParcel(Parcel in) {
            return new SmallClassBean(in);
        }

        @Override
        public SmallClassBean[] newArray(int size) {
            return new SmallClassBean[size];
        }
    };

    public String getSmallCategoryName() {
        return smallCategoryName;
    }

    public void setSmallCategoryName(String smallCategoryName) {
        this.smallCategoryName = smallCategoryName;
    }

    public String getSmallClassIcon() {
        return smallClassIcon;
    }

    public void setSmallClassIcon(String smallClassIcon) {
        this.smallClassIcon = smallClassIcon;
    }

    public String getSmallClassName() {
        return smallClassName;
    }

    public void setSmallClassName(String smallClassName) {
        this.smallClassName = smallClassName;
    }

    public List<ProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }

    public SmallClassBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(smallClassName);
        parcel.writeString(smallClassIcon);
        parcel.writeString(smallCategoryName);
        // writeTypedList writes each ProductInfo through its own writeToParcel without recording a
        // class name, so the reader must supply the element type, which the constructor does
        // through ProductInfo.CREATOR.
        parcel.writeTypedList(productInfos);
    }

}
