/*
 * Holds access-point credentials plus the protocol type and parameters used to configure a device.
 * It implements Parcelable, and writeToParcel and the Parcel constructor share one field order.
 * ConfigNetParam.fromConfigAp turns an instance into the fuller parameter object and adds a config
 * type there.
 */
package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigAp implements Parcelable {

    private String ssid;
    private String pwd;
    private String protocolType;
    private String protocolParams;

    /**
     * The public empty constructor leaves all four fields null until the setters run.
     */
    public ConfigAp() {
    }

    public String getProtocolParams() {
        return protocolParams;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setProtocolParams(String protocolParams) {
        this.protocolParams = protocolParams;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Prints all four fields, each quoted, and a null value appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ConfigAp{"
                + "ssid='" + ssid + '\''
                + ", pwd='" + pwd + '\''
                + ", protocolType='" + protocolType + '\''
                + ", protocolParams='" + protocolParams + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeString(this.pwd);
        dest.writeString(this.protocolType);
        dest.writeString(this.protocolParams);
    }


    /**
     * Reads the four strings back in the same order they were written. Instances from a Parcel are
     * created through CREATOR.
     */
    protected ConfigAp(Parcel in) {
        this.ssid = in.readString();
        this.pwd = in.readString();
        this.protocolType = in.readString();
        this.protocolParams = in.readString();
    }

    /**
     * newArray only allocates, leaving every element null.
     */
    public static final Parcelable.Creator<ConfigAp> CREATOR = new Parcelable.Creator<ConfigAp>() {
        @Override
        public ConfigAp createFromParcel(Parcel source) {
            return new ConfigAp(source);
        }

        @Override
        public ConfigAp[] newArray(int size) {
            return new ConfigAp[size];
        }
    };
}
