/*
 * Carries what is needed to auto-configure a device: access point SSID and password, protocol type
 * and parameters, product and category data, the device MAC and a management URL. It implements
 * Parcelable, so writeToParcel and the Parcel constructor must list the fields in the same order,
 * and CREATOR connects the two. ConfigNetParam.fromAuto copies the SSID, password, protocol fields
 * and devMac out of an instance.
 */
package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoConfigInfo implements Parcelable {

    private String id;
    /**
     * Read by ConfigNetParam.fromAuto as the AP SSID. pwd below becomes the AP password the same
     * way.
     */
    private String ssid;
    private String pwd;
    private String protocolType;
    private String protocolParams;
    private String productName;
    private String deviceIcon;
    /**
     * Copied into ConfigNetParam as apMac by fromAuto.
     */
    private String devMac;
    private String manageUrl;
    /**
     * 产品型号
     */
    private String productPattern;
    /**
     * 大小品类
     */
    private String bigClassName;
    private String smallClassName;
    private String smallClassCode;
    /**
     * productKey
     */
    private String productKey;

    /**
     * All fields start null, and each is filled only through its setter or the Parcel constructor.
     */
    public AutoConfigInfo() {
    }

    public String getBigClassName() {
        return bigClassName;
    }

    public String getDevMac() {
        return devMac;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getId() {
        return id;
    }

    public String getManageUrl() {
        return manageUrl;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPattern() {
        return productPattern;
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

    public String getSmallClassCode() {
        return smallClassCode;
    }

    public String getSmallClassName() {
        return smallClassName;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBigClassName(String bigClassName) {
        this.bigClassName = bigClassName;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManageUrl(String manageUrl) {
        this.manageUrl = manageUrl;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPattern(String productPattern) {
        this.productPattern = productPattern;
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

    public void setSmallClassCode(String smallClassCode) {
        this.smallClassCode = smallClassCode;
    }

    public void setSmallClassName(String smallClassName) {
        this.smallClassName = smallClassName;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Prints eleven of the fourteen fields. bigClassName, smallClassName and smallClassCode are
     * not included, and a null field prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "AutoConfigInfo{"
                + "id='" + id + '\''
                + ", ssid='" + ssid + '\''
                + ", pwd='" + pwd + '\''
                + ", protocolType='" + protocolType + '\''
                + ", protocolParams='" + protocolParams + '\''
                + ", productName='" + productName + '\''
                + ", deviceIcon='" + deviceIcon + '\''
                + ", devMac='" + devMac + '\''
                + ", manageUrl='" + manageUrl + '\''
                + ", productPattern='" + productPattern + '\''
                + ", productKey='" + productKey + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.ssid);
        dest.writeString(this.pwd);
        dest.writeString(this.protocolType);
        dest.writeString(this.protocolParams);
        dest.writeString(this.productName);
        dest.writeString(this.deviceIcon);
        dest.writeString(this.devMac);
        dest.writeString(this.manageUrl);
        dest.writeString(this.productKey);
        dest.writeString(this.productPattern);
        dest.writeString(this.bigClassName);
        dest.writeString(this.smallClassName);
        dest.writeString(this.smallClassCode);
    }

    /**
     * Reads in the order writeToParcel wrote, so a new field must be added at the same position in
     * both methods. A null string written by writeString reads back as null.
     */
    protected AutoConfigInfo(Parcel in) {
        this.id = in.readString();
        this.ssid = in.readString();
        this.pwd = in.readString();
        this.protocolType = in.readString();
        this.protocolParams = in.readString();
        this.productName = in.readString();
        this.deviceIcon = in.readString();
        this.devMac = in.readString();
        this.manageUrl = in.readString();
        this.productKey = in.readString();
        this.productPattern = in.readString();
        this.bigClassName = in.readString();
        this.smallClassName = in.readString();
        this.smallClassCode = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor. newArray only allocates,
     * so every slot starts null.
     */
    public static final Parcelable.Creator<AutoConfigInfo> CREATOR = new Parcelable.Creator<AutoConfigInfo>() {
        @Override
        public AutoConfigInfo createFromParcel(Parcel source) {
            return new AutoConfigInfo(source);
        }

        @Override
        public AutoConfigInfo[] newArray(int size) {
            return new AutoConfigInfo[size];
        }
    };
}
