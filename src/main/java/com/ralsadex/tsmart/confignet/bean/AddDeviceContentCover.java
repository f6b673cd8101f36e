/*
 * Represents one row of a multi-type list: getItemType returns the stored type, which a
 * MultiItemEntity-based adapter uses to choose between title and content layouts. Each row carries
 * its ProductInfo, an AddDeviceTitleCover parent and a link to another AddDeviceContentCover that
 * serves as its title row.
 */
package com.ralsadex.tsmart.confignet.bean;

import com.ralsadex.bmiot_device_search.beans.ProductInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddDeviceContentCover implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    private int type;
    private ProductInfo data;
    private AddDeviceTitleCover parent;
    private AddDeviceContentCover contentTitle;

    @Override
    public int getItemType() {
        return type;
    }

    public ProductInfo getData() {
        return data;
    }

    public AddDeviceTitleCover getParent() {
        return parent;
    }

    public AddDeviceContentCover getContentTitle() {
        return contentTitle;
    }

    /**
     * True only when type equals TYPE_TITLE; a row whose type was never set keeps 0 and counts as
     * not a title.
     */
    public boolean isTitle() {
        return getItemType() == TYPE_TITLE;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(ProductInfo data) {
        this.data = data;
    }

    public void setParent(AddDeviceTitleCover parent) {
        this.parent = parent;
    }

    public void setContentTitle(AddDeviceContentCover contentTitle) {
        this.contentTitle = contentTitle;
    }
}
