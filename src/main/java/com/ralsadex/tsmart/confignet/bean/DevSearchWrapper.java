package com.ralsadex.tsmart.confignet.bean;

import com.ralsadex.bmiot_device_search.beans.ProductInfo;

import java.util.List;

/**
 * One product in the search results: its name and icon, the keyword it was found with and how
 * (sourceType 1 by category keyword, 2 by name, 3 by single characters, 4 from the history), and
 * its rank (the number of keyword characters found in order in its name, with their positions).
 */
public class DevSearchWrapper {
    private String name;
    private String icon;
    private ProductInfo productInfo;
    private String keyword;
    private int sourceType;
    private Integer sortPriority = 0;
    private String maxSubKey;
    private List<Integer> highLightPoints;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSortPriority() {
        return sortPriority;
    }

    public void setSortPriority(Integer sortPriority) {
        this.sortPriority = sortPriority == null ? 0 : sortPriority;
    }

    public String getMaxSubKey() {
        return maxSubKey;
    }

    public void setMaxSubKey(String maxSubKey) {
        this.maxSubKey = maxSubKey;
    }

    public List<Integer> getHighLightPoints() {
        return highLightPoints;
    }

    public void setHighLightPoints(List highLightPoints) {
        this.highLightPoints = highLightPoints;
    }

    @Override
    public String toString() {
        return "DevSearchWrapper{name='" + name + "', keyword='" + keyword + "', sourceType=" + sourceType
                + ", sortPriority=" + sortPriority + "}";
    }
}
