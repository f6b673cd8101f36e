/*
 * Static helpers that walk a two-level product tree (top classes, their children, and each child's
 * ProductInfo list) and wrap matches in DevSearchWrapper. Each wrapper gets a sourceType: 1 for
 * category matches, 2 for name substring matches, 3 for per-character matches and 4 for products
 * found from history keys. Null classes, children and product lists are skipped at every level.
 * Name and per-character matches also get a sort priority from computeSortPriority, which uses
 * highlightMatches to measure how much of the keyword appears in order in the product name.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.text.TextUtils;

import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.tsmart.confignet.bean.DevSearchWrapper;
import com.ralsadex.tsmart.confignet.bean.HistoryRecordBean;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

public abstract class DevSearchUtils {
    /**
     * Collects every product whose category equals the given category ignoring case; the keyword
     * is only recorded on the wrapper. No sort priority is computed here.
     */
    public static List getMatchingProducts(List classInfo, String category, String keyword) {
        List list = new ArrayList();
        for (DeviceClassBean deviceClassBean : (List<DeviceClassBean>) classInfo) {
            if (deviceClassBean == null || deviceClassBean.getChildren() == null) continue;
            for (DeviceClassBean child : deviceClassBean.getChildren()) {
                if (child == null || child.getProductInfos() == null) continue;
                for (ProductInfo productInfo : child.getProductInfos()) {
                    if (productInfo == null || !equalsIgnoreCase(productInfo.getCategory(), category)) {
                        continue;
                    }
                    DevSearchWrapper infoWrapper = new DevSearchWrapper();
                    infoWrapper.setName(productInfo.getProductName());
                    infoWrapper.setIcon(productInfo.getProductUrl());
                    infoWrapper.setProductInfo(productInfo);
                    infoWrapper.setKeyword(keyword);
                    infoWrapper.setSourceType(1);
                    list.add(infoWrapper);
                }
            }
        }
        return list;
    }

    /**
     * Returns the first product whose key equals supportValue, or null when none does. The
     * returned wrapper has an empty keyword.
     */
    private static DevSearchWrapper findProductByKey(List classInfo, String supportValue) {
        for (DeviceClassBean deviceClassBean : (List<DeviceClassBean>) classInfo) {
            if (deviceClassBean == null || deviceClassBean.getChildren() == null) continue;
            for (DeviceClassBean child : deviceClassBean.getChildren()) {
                if (child == null || child.getProductInfos() == null) continue;
                for (ProductInfo productInfo : child.getProductInfos()) {
                    if (TextUtils.equals(productInfo.getProductKey(), supportValue)) {
                        DevSearchWrapper product = new DevSearchWrapper();
                        product.setName(productInfo.getProductName());
                        product.setIcon(productInfo.getProductUrl());
                        product.setProductInfo(productInfo);
                        product.setKeyword("");
                        product.setSourceType(4);
                        return product;
                    }
                }
            }
        }
        return null;
    }

    public static List searchProductsByName(List productList, String keyword) {
        return searchProducts(productList, keyword, 2, keyword);
    }

    /**
     * A product matches when its lowercased name contains the lowercased keyword, and products
     * with empty names are skipped. fullKey, not keyword, is stored on the wrapper, so
     * per-character searches still score against the whole typed text.
     */
    public static List searchProducts(List productList, String keyword, int sourceType, String fullKey) {
        List results = new ArrayList();
        for (DeviceClassBean deviceClassBean : (List<DeviceClassBean>) productList) {
            if (deviceClassBean == null || deviceClassBean.getChildren() == null) continue;
            for (DeviceClassBean child : deviceClassBean.getChildren()) {
                if (child == null || child.getProductInfos() == null) continue;
                for (ProductInfo productInfo : child.getProductInfos()) {
                    if (!TextUtils.isEmpty(productInfo.getProductName()) && productInfo.getProductName().toLowerCase().contains(keyword.toLowerCase())) {
                        DevSearchWrapper wrapper = new DevSearchWrapper();
                        wrapper.setName(productInfo.getProductName());
                        wrapper.setIcon(productInfo.getProductUrl());
                        wrapper.setKeyword(fullKey);
                        wrapper.setProductInfo(productInfo);
                        wrapper.setSourceType(sourceType);
                        computeSortPriority(wrapper);
                        results.add(wrapper);
                    }
                }
            }
        }
        return results;
    }

    /**
     * Runs searchProducts once per character and appends the results, so a product matching
     * several characters appears several times. For "AB", a name containing both letters is added
     * twice.
     */
    public static List searchProductsByChars(List devSearch, String keyword) {
        List wrappers = new ArrayList();
        int index;
        for (index = 0; index < keyword.length(); index++) {
            String str = String.valueOf(keyword.charAt(index));
            List results = searchProducts(devSearch, str, 3, keyword);
            wrappers.addAll(results);
        }
        return wrappers;
    }

    /**
     * Keeps the history order and drops keys with no matching product. Returns an empty list when
     * either list is empty.
     */
    public static List getHistoryProducts(List list, List historyList) {
        List products = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list) && CollectionUtils.isNotEmpty(historyList)) {
            for (HistoryRecordBean historyBean : (List<HistoryRecordBean>) historyList) {
                DevSearchWrapper wrapper = findProductByKey(list, historyBean.getProductKey());
                if (wrapper != null) {
                    products.add(wrapper);
                }
            }
        }
        return products;
    }

    /**
     * Matches keyword characters greedily and in order: each one is looked for from just after the
     * previous hit, and a character with no hit is skipped without moving the position. For "AC
     * Unit" and keyword "AXC", A is found at 0, X nowhere and C at 1, giving "AC" and matches [0,
     * 1]. Characters are compared exactly, so case matters.
     */
    public static String highlightMatches(String original, String keyword, List matches) {
        StringBuilder sb = new StringBuilder();
        int charIndex = 0;
        for (int i = 0; i < keyword.length(); i++) {
            char character = keyword.charAt(i);
            for (int j = charIndex; j < original.length(); j++) {
                char deviceChar = original.charAt(j);
                if (deviceChar == character) {
                    matches.add(j);
                    sb.append(deviceChar);
                    charIndex = j + 1;
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * The priority is the length of the subsequence matched by highlightMatches, for example 2 for
     * "AC". The matched text and its positions are stored for highlighting.
     */
    public static void computeSortPriority(DevSearchWrapper wrapper) {
        String name = wrapper.getName();
        String keyword = wrapper.getKeyword();
        ArrayList highLightPoints = new ArrayList();
        String subKey = highlightMatches(name, keyword, highLightPoints);
        if (subKey != null) {
            wrapper.setSortPriority(subKey.length());
        } else {
            wrapper.setSortPriority(0);
        }
        wrapper.setMaxSubKey(subKey);
        wrapper.setHighLightPoints(highLightPoints);
    }

    /**
     * Returns false when either side is null, including when both are.
     */
    public static boolean equalsIgnoreCase(String keyword, String category) {
        if (keyword != null && category != null) {
            return TextUtils.equals(keyword.toUpperCase(), category.toUpperCase());
        }
        return false;
    }
}
