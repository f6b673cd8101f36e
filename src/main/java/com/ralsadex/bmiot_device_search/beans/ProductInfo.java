/*
 * Describes one product entry that can also be a row in a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library. getItemType reports the type field, which starts as
 * TYPE_CONTENT and changes only through setType. Eight strings cross process boundaries through
 * Parcel in one fixed order. Two boolean helpers interpret the isNeedShow string. type is not
 * written to the Parcel, so every restored instance reports TYPE_CONTENT.
 */
package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProductInfo implements Parcelable, MultiItemEntity {

    /**
     * The two named values for type; getItemType hands the current one to the multi-item adapter.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
    private String productName;
    private String productUrl;
    private String productKey;
    private String isNeedShow;
    private String category;
    private String deviceType;
    /**
     * Every constructor, including the Parcel one, starts with TYPE_CONTENT, because the field
     * initializer runs before each constructor body.
     */
    private int type = TYPE_CONTENT;
    private String categoryName;
    private String bigCategoryName;

    /**
     * Sets the six core fields; categoryName and bigCategoryName stay null until their setters
     * run.
     */
    public ProductInfo(String productName, String productUrl, String productKey, String isNeedShow, String category, String deviceType) {
        this.productName = productName;
        this.productUrl = productUrl;
        this.productKey = productKey;
        this.isNeedShow = isNeedShow;
        this.category = category;
        this.deviceType = deviceType;
    }

    /**
     * Must mirror writeToParcel field by field: the six core strings, then categoryName and
     * bigCategoryName.
     */
    protected ProductInfo(Parcel in) {
        productName = in.readString();
        productUrl = in.readString();
        productKey = in.readString();
        isNeedShow = in.readString();
        category = in.readString();
        deviceType = in.readString();
        categoryName = in.readString();
        bigCategoryName = in.readString();
    }

    public ProductInfo() {
    }

    public String getBigCategoryName() {
        return bigCategoryName;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIsNeedShow() {
        return isNeedShow;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    /**
     * True when isNeedShow is null, empty or exactly "0"; any other value, such as "1" or " ",
     * gives false.
     */
    public boolean isNeedShow() {
        return "0".equals(getIsNeedShow()) || TextUtils.isEmpty(getIsNeedShow());
    }

    /**
     * Gives the same result as isNeedShow() for every input, only testing emptiness before "0".
     */
    public boolean needShow() {
        return TextUtils.isEmpty(isNeedShow) || "0".equals(isNeedShow);
    }

    public void setBigCategoryName(String bigCategoryName) {
        this.bigCategoryName = bigCategoryName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsNeedShow(String isNeedShow) {
        this.isNeedShow = isNeedShow;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    /**
     * Changing the item type must happen before the adapter reads getItemType for this row.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Leaves out type, categoryName and bigCategoryName, so items that differ only in those
        // print the same.
        return "ProductInfo{" +
                "productName='" + productName + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", productKey='" + productKey + '\'' +
                ", isNeedShow='" + isNeedShow + '\'' +
                ", category='" + category + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight strings in the order the Parcel constructor reads them; a new field must be
        // added at the same position on both sides.
        dest.writeString(productName);
        dest.writeString(productUrl);
        dest.writeString(productKey);
        dest.writeString(isNeedShow);
        dest.writeString(category);
        dest.writeString(deviceType);
        dest.writeString(categoryName);
        dest.writeString(bigCategoryName);
    }
}
