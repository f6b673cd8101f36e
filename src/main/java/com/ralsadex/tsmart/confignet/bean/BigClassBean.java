/*
 * Parcelable category with a name, an id, a list of SmallClassBean children and a selection flag,
 * so a two-level category tree can be passed through a Parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and CREATOR uses that constructor to
 * rebuild instances.
 */
package com.ralsadex.tsmart.confignet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别搜索列表
 */

public class BigClassBean implements Parcelable {

    private String bigClassName;
    private String bigClassId;
    private List<SmallClassBean> smallClassInfos;
    private boolean select;

    protected BigClassBean(Parcel in) {
        bigClassName = in.readString();
        bigClassId = in.readString();
        // A new list is created first because readList fills an existing list rather than
        // returning one; as a result, a list parceled as null comes back as an empty list.
        smallClassInfos = new ArrayList<>();
        in.readList(smallClassInfos, SmallClassBean.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        select = in.readByte() != 0;
    }

    public static final Creator<BigClassBean> CREATOR = new Creator<BigClassBean>() {
        @Override
        public BigClassBean createFromParcel(Parcel in) {
            return new BigClassBean(in);
        }

        @Override
        public BigClassBean[] newArray(int size) {
            return new BigClassBean[size];
        }
    };

    public void setBigClassName(String bigClassName) {
        this.bigClassName = bigClassName;
    }

    public void setSmallClassInfos(List<SmallClassBean> smallClassInfos) {
        this.smallClassInfos = smallClassInfos;
    }

    public String getBigClassId() {
        return bigClassId;
    }

    public void setBigClassId(String bigClassId) {
        this.bigClassId = bigClassId;
    }

    public String getBigClassName() {
        return bigClassName;
    }

    public List<SmallClassBean> getSmallClassInfos() {
        return smallClassInfos;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public BigClassBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bigClassName);
        parcel.writeString(bigClassId);
        // writeList writes each SmallClassBean as a Parcelable value, and readList restores it
        // with SmallClassBean's class loader.
        parcel.writeList(smallClassInfos);
        parcel.writeByte((byte) (select ? 1 : 0));
    }

}
