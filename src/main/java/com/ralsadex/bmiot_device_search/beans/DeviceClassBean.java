/*
 * A node in a device category tree, made of an int id, a name, a description, child categories of
 * the same type and the products under the category. Parcelling is recursive: writeTypedList
 * writes each child through this same writeToParcel, and the constructor rebuilds children with
 * this class's own CREATOR, so a whole subtree travels in one Parcel. @Keep keeps the class from
 * being removed or renamed by code shrinking.
 */
package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DeviceClassBean implements Parcelable {

    private int classId;
    private String name;
    private String description;
    private List<DeviceClassBean> children;
    private List<ProductInfo> productInfos;

    /**
     * The only constructor reads from a Parcel: classId as an int, then name and description, then
     * children and productInfos. This must match the order in writeToParcel.
     */
    protected DeviceClassBean(Parcel in) {
        this.classId = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        // Recursion stops at nodes whose children list is empty or null. A null list written by
        // writeTypedList reads back as null.
        this.children = in.createTypedArrayList(DeviceClassBean.CREATOR);
        this.productInfos = in.createTypedArrayList(ProductInfo.CREATOR);
    }

    public List<DeviceClassBean> getChildren() {
        return children;
    }

    public int getClassId() {
        return classId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public List<ProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setChildren(List<DeviceClassBean> children) {
        this.children = children;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductInfos(List<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.classId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // Each child is written with this same method, so the nesting depth of the tree sets the
        // recursion depth.
        dest.writeTypedList(this.children);
        dest.writeTypedList(this.productInfos);
    }

    /**
     * Used for top-level nodes and, through the constructor, for every child node as well.
     */
    public static final Creator<DeviceClassBean> CREATOR = new Creator<DeviceClassBean>() {
        @Override
        public DeviceClassBean createFromParcel(Parcel in) {
            return new DeviceClassBean(in);
        }

        @Override
        public DeviceClassBean[] newArray(int size) {
            return new DeviceClassBean[size];
        }
    };
}
