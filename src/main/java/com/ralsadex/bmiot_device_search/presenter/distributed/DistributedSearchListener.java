/*
 * Callback that delivers each distributed search batch as a raw, untyped list.
 */
package com.ralsadex.bmiot_device_search.presenter.distributed;

import java.util.List;

public interface DistributedSearchListener {
    void onSearchResult(List list);
}
