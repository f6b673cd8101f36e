package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds display strings (title, content, button and confirm text, color, success image, network
 * help, management URL, page title, extensions, product copy) and a list of EcInfos. As a
 * Parcelable it writes the twelve strings first and the EcInfos list last. The Parcel constructor
 * reads them back in that same order, rebuilding the list with EcInfos.CREATOR.
 */
public class DevResetInfo implements Parcelable {

    private String title;
    private String content;
    private String url;
    private String buttonText;
    private String confirmText;
    private String color;
    private String successImage;
    private String networkHelp;
    private String manageUrl;
    private String pageTitle;
    private String extensions;
    private String prodCopywrite;
    /**
     * May be null. writeTypedList records null as a marker and createTypedArrayList returns null
     * for it, so null survives the round trip.
     */
    private List<EcInfos> ecInfos;

    public DevResetInfo() {
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getColor() {
        return color;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so changes the caller makes appear in this object.
     */
    public List<EcInfos> getEcInfos() {
        return ecInfos;
    }

    public String getExtensions() {
        return extensions;
    }

    public String getManageUrl() {
        return manageUrl;
    }

    public String getNetworkHelp() {
        return networkHelp;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getProdCopywrite() {
        return prodCopywrite;
    }

    public String getSuccessImage() {
        return successImage;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEcInfos(List<EcInfos> ecInfos) {
        this.ecInfos = ecInfos;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public void setManageUrl(String manageUrl) {
        this.manageUrl = manageUrl;
    }

    public void setNetworkHelp(String networkHelp) {
        this.networkHelp = networkHelp;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setProdCopywrite(String prodCopywrite) {
        this.prodCopywrite = prodCopywrite;
    }

    public void setSuccessImage(String successImage) {
        this.successImage = successImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.buttonText);
        dest.writeString(this.confirmText);
        dest.writeString(this.color);
        dest.writeString(this.successImage);
        dest.writeString(this.networkHelp);
        dest.writeString(this.manageUrl);
        dest.writeString(this.pageTitle);
        dest.writeString(this.extensions);
        dest.writeString(this.prodCopywrite);
        // Each element is written through its own writeToParcel with no class name, so the reader
        // must supply the element type, here through EcInfos.CREATOR.
        dest.writeTypedList(this.ecInfos);
    }


    /**
     * Reads in write order. The list comes back as a new ArrayList of new EcInfos objects, not the
     * sender's list.
     */
    protected DevResetInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.buttonText = in.readString();
        this.confirmText = in.readString();
        this.color = in.readString();
        this.successImage = in.readString();
        this.networkHelp = in.readString();
        this.manageUrl = in.readString();
        this.pageTitle = in.readString();
        this.extensions = in.readString();
        this.prodCopywrite = in.readString();
        this.ecInfos = in.createTypedArrayList(EcInfos.CREATOR);
    }

    /**
     * newArray only allocates, leaving every element null.
     */
    public static final Parcelable.Creator<DevResetInfo> CREATOR = new Parcelable.Creator<DevResetInfo>() {
        @Override
        public DevResetInfo createFromParcel(Parcel source) {
            return new DevResetInfo(source);
        }

        @Override
        public DevResetInfo[] newArray(int size) {
            return new DevResetInfo[size];
        }
    };
}
