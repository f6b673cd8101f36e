/*
 * Carries six strings that identify a device and its network state, and lets Android pass them
 * between components through a Parcel. writeToParcel and the Parcel constructor move the fields in
 * one fixed order, and CREATOR is the entry point the platform calls to rebuild an instance.
 * deviceId is marked as the Room primary key, and @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.ralsadex.bmiot_object_model.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

@Keep
public class DevExpandInfoBean implements Parcelable {
    @NonNull
    @PrimaryKey
    private String deviceId;
    private String mac;
    private String did;
    private String ssid;
    private String tcpStatus;
    /**
     * Public, so it can be read or written directly as well as through its accessors.
     */
    public String deviceTypeName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getDid() {
        return did;
    }

    public String getMac() {
        return mac;
    }

    public String getSsid() {
        return ssid;
    }

    public String getTcpStatus() {
        return tcpStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTcpStatus(String tcpStatus) {
        this.tcpStatus = tcpStatus;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; since every field
        // is a String, swapping two lines in only one place would silently load mac into did and
        // so on.
        dest.writeString(this.deviceId);
        dest.writeString(this.mac);
        dest.writeString(this.did);
        dest.writeString(this.ssid);
        dest.writeString(this.tcpStatus);
        dest.writeString(this.deviceTypeName);
    }

    /**
     * Lets callers build an empty instance and fill it with setters; every field starts as null.
     */
    public DevExpandInfoBean() {
    }

    protected DevExpandInfoBean(Parcel in) {
        this.deviceId = in.readString();
        this.mac = in.readString();
        this.did = in.readString();
        this.ssid = in.readString();
        this.tcpStatus = in.readString();
        this.deviceTypeName = in.readString();
    }

    public static final Creator<DevExpandInfoBean> CREATOR = new Creator<DevExpandInfoBean>() {
        @Override
        public DevExpandInfoBean createFromParcel(Parcel source) {
            return new DevExpandInfoBean(source);
        }

        @Override
        public DevExpandInfoBean[] newArray(int size) {
            return new DevExpandInfoBean[size];
        }
    };
}
