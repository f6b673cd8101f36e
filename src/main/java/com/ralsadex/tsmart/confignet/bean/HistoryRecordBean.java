/*
 * Plain holder of id, product key and product name, with get/set pairs and no checks; each field
 * stays null until its setter runs, and the setters accept null.
 */
package com.ralsadex.tsmart.confignet.bean;

/**
 * A product the user picked in an earlier search.
 */
public class HistoryRecordBean {
    private String id;
    private String productKey;
    private String productName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
