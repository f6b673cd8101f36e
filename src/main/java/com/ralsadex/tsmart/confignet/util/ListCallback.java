package com.ralsadex.tsmart.confignet.util;

import java.util.List;

import product.ConfigureProduct;

/**
 * Product loading callback: onItemLoaded delivers a single product and onListLoaded delivers the
 * whole list.
 */
public interface ListCallback {
    void onItemLoaded(ConfigureProduct configureProduct);

    void onListLoaded(List<ConfigureProduct> list);

}
