/*
 * Parcelable holder for sub-device data with seventeen String fields and two int fields,
 * deviceType and dmcParentid, and no logic beyond getters and setters. A Parcel stores values
 * without field names, so writeToParcel and the Parcel constructor must list all nineteen fields
 * in one identical order. Each int must be written with writeInt and read with readInt at the same
 * position. CREATOR rebuilds instances from a Parcel through the protected constructor, and the
 * public no-argument constructor leaves every field at its default until setters fill it.
 */
package com.ralsadex.tsmart.confignet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubDevRestInfo implements Parcelable {
    private String bgColor;
    private String categoryCode;
    private String categoryName;
    private String childDevIcon;
    private String deviceName;
    /**
     * Both int fields default to 0 when no setter runs and are parceled as 0, while unset String
     * fields stay null and are parceled as null.
     */
    private int deviceType;
    private int dmcParentid;
    private String explainBtText;
    private String explainIcon;
    private String mallIcon;
    private String resetBtText;
    private String resetContent1;
    private String resetContent2;
    private String resetIcon;
    private String scenarioIcon;
    private String smallDmcCode;
    private String smallDmcName;
    private String successIcon;
    private String typeName;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChildDevIcon() {
        return childDevIcon;
    }

    public void setChildDevIcon(String childDevIcon) {
        this.childDevIcon = childDevIcon;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDmcParentid() {
        return dmcParentid;
    }

    public void setDmcParentid(int dmcParentid) {
        this.dmcParentid = dmcParentid;
    }

    public String getExplainBtText() {
        return explainBtText;
    }

    public void setExplainBtText(String explainBtText) {
        this.explainBtText = explainBtText;
    }

    public String getExplainIcon() {
        return explainIcon;
    }

    public void setExplainIcon(String explainIcon) {
        this.explainIcon = explainIcon;
    }

    public String getMallIcon() {
        return mallIcon;
    }

    public void setMallIcon(String mallIcon) {
        this.mallIcon = mallIcon;
    }

    public String getResetBtText() {
        return resetBtText;
    }

    public void setResetBtText(String resetBtText) {
        this.resetBtText = resetBtText;
    }

    public String getResetContent1() {
        return resetContent1;
    }

    public void setResetContent1(String resetContent1) {
        this.resetContent1 = resetContent1;
    }

    public String getResetContent2() {
        return resetContent2;
    }

    public void setResetContent2(String resetContent2) {
        this.resetContent2 = resetContent2;
    }

    public String getResetIcon() {
        return resetIcon;
    }

    public void setResetIcon(String resetIcon) {
        this.resetIcon = resetIcon;
    }

    public String getScenarioIcon() {
        return scenarioIcon;
    }

    public void setScenarioIcon(String scenarioIcon) {
        this.scenarioIcon = scenarioIcon;
    }

    public String getSmallDmcCode() {
        return smallDmcCode;
    }

    public void setSmallDmcCode(String smallDmcCode) {
        this.smallDmcCode = smallDmcCode;
    }

    public String getSmallDmcName() {
        return smallDmcName;
    }

    public void setSmallDmcName(String smallDmcName) {
        this.smallDmcName = smallDmcName;
    }

    public String getSuccessIcon() {
        return successIcon;
    }

    public void setSuccessIcon(String successIcon) {
        this.successIcon = successIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public SubDevRestInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only special content
        // this flag reports.
        return 0;
    }

    /**
     * Write order: five strings from bgColor to deviceName, then deviceType and dmcParentid as
     * ints, then twelve strings from explainBtText to typeName. A new field must be added at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bgColor);
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryName);
        dest.writeString(this.childDevIcon);
        dest.writeString(this.deviceName);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.dmcParentid);
        dest.writeString(this.explainBtText);
        dest.writeString(this.explainIcon);
        dest.writeString(this.mallIcon);
        dest.writeString(this.resetBtText);
        dest.writeString(this.resetContent1);
        dest.writeString(this.resetContent2);
        dest.writeString(this.resetIcon);
        dest.writeString(this.scenarioIcon);
        dest.writeString(this.smallDmcCode);
        dest.writeString(this.smallDmcName);
        dest.writeString(this.successIcon);
        dest.writeString(this.typeName);
    }

    /**
     * Mirrors writeToParcel field for field; if deviceType were read before deviceName, string
     * data would be read as an int and every later field would be misaligned.
     */
    protected SubDevRestInfo(Parcel in) {
        this.bgColor = in.readString();
        this.categoryCode = in.readString();
        this.categoryName = in.readString();
        this.childDevIcon = in.readString();
        this.deviceName = in.readString();
        this.deviceType = in.readInt();
        this.dmcParentid = in.readInt();
        this.explainBtText = in.readString();
        this.explainIcon = in.readString();
        this.mallIcon = in.readString();
        this.resetBtText = in.readString();
        this.resetContent1 = in.readString();
        this.resetContent2 = in.readString();
        this.resetIcon = in.readString();
        this.scenarioIcon = in.readString();
        this.smallDmcCode = in.readString();
        this.smallDmcName = in.readString();
        this.successIcon = in.readString();
        this.typeName = in.readString();
    }

    /**
     * The Parcelable framework looks up this field by name to unparcel the class; newArray only
     * allocates an array of the requested size, with every slot null.
     */
    public static final Creator<SubDevRestInfo> CREATOR = new Creator<SubDevRestInfo>() {
        @Override
        public SubDevRestInfo createFromParcel(Parcel source) {
            return new SubDevRestInfo(source);
        }

        @Override
        public SubDevRestInfo[] newArray(int size) {
            return new SubDevRestInfo[size];
        }
    };
}
