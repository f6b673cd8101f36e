/*
 * Describes one BLE mesh device by icon, name, MAC, module id, device id and a BleMeshStatus
 * configuration state. equals and hashCode depend only on the MAC, so hash-based collections treat
 * two beans with the same MAC as one device, whatever their other fields. The Parcel constructor
 * and writeToParcel keep the same order for the five string fields.
 */
package com.ralsadex.tsmart.confignet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.tsmart.confignet.blemesh.BleMeshStatus;

import java.util.Objects;

public class BleMeshDeviceBean implements Parcelable {

    //图标/地址
    private String icon;

    //设备名称
    private String name;

    //设备mac地址
    private String mac;

    //模块id
    private String moduleId;

    //设备id
    private String deviceId;

    //配网状态
    private BleMeshStatus configState;

    public BleMeshDeviceBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BleMeshDeviceBean)) {
            return false;
        }

        BleMeshDeviceBean bleDeviceInfo = (BleMeshDeviceBean) o;
        // A bean with a null MAC equals only itself, through the identity check above, even when
        // the other bean also has a null MAC; non-null MACs are compared with String.equals, which
        // is case-sensitive.
        return getMac() == null ? false :
                getMac().equals(bleDeviceInfo.getMac());
    }

    @Override
    public int hashCode() {
        // Hashing only the MAC keeps equal beans in the same bucket; two null-MAC beans share a
        // hash without being equal, which hash sets allow.
        return Objects.hash(getMac());
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public BleMeshStatus getConfigState() {
        return configState;
    }

    public void setConfigState(BleMeshStatus configState) {
        this.configState = configState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.mac);
        dest.writeString(this.moduleId);
        dest.writeString(this.deviceId);
    }

    /**
     * Reads icon, name, mac, moduleId and deviceId in write order; reordering either side would
     * shift values into the wrong fields.
     */
    protected BleMeshDeviceBean(Parcel in) {
        this.icon = in.readString();
        this.name = in.readString();
        this.mac = in.readString();
        this.moduleId = in.readString();
        this.deviceId = in.readString();
    }

    public static final Creator<BleMeshDeviceBean> CREATOR = new Creator<BleMeshDeviceBean>() {
        @Override
        public BleMeshDeviceBean createFromParcel(Parcel source) {
            return new BleMeshDeviceBean(source);
        }

        @Override
        public BleMeshDeviceBean[] newArray(int size) {
            return new BleMeshDeviceBean[size];
        }
    };
}
