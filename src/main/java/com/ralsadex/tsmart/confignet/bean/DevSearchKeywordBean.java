package com.ralsadex.tsmart.confignet.bean;

import java.util.List;

/**
 * A product category with the search words that stand for it.
 */
public class DevSearchKeywordBean {
    private String category;
    private List<String> keywords;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
