package com.ralsadex.bmnetwork.bean;

import java.util.List;

/**
 * An answer whose data is a list.
 */
public class JsonListData<T> extends BaseJsonData {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
