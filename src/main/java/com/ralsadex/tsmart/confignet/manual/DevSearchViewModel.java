/*
 * Holds the search state for the product search screen. search either forwards a keyword to
 * DevSearchManager, which reports back through onDeviceSearched, or, for an empty keyword, reloads
 * history records from ConfigDeviceRepository. Results and history go to separate LiveData. Each
 * outcome also posts a PageState that tells the screen which panel to show. initRepository must be
 * called before init, search or any history operation, since they all use the repository; init
 * builds the manager from the category list and loads history right away.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.raltavel.frame.LifecycBaseViewModel;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.tsmart.confignet.bean.DevSearchWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.CollectionUtils;

public class DevSearchViewModel extends LifecycBaseViewModel implements DevSearchManager.DeviceSearchCallback {
    private DevSearchManager mDevSearchManager;
    private final MutableLiveData<List<DevSearchWrapper>> searchWrapperLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<DevSearchWrapper>> searchRecordLiveData = new MutableLiveData<>();
    private final MutableLiveData<PageState> pageStateLiveData = new MutableLiveData<>();
    private ConfigDeviceRepository mConfigDeviceRepository;
    /**
     * Category list kept from init; needed to turn stored history records back into displayable
     * products.
     */
    private List<DeviceClassBean> mDeviceClassBeans;

    public void search(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            getHistoryRecord();
            return;
        }
        // Before init there is no manager, so non-empty keywords are dropped silently rather than
        // queued.
        if (mDevSearchManager == null) return;
        mDevSearchManager.search(keyWord, this);
    }

    /**
     * Records from the repository are matched against mDeviceClassBeans; an empty result or a
     * failure both leave the screen in STATE_DEFAULT rather than an error state.
     */
    private void getHistoryRecord() {
        mConfigDeviceRepository.loadBigClassList(new LoadCallback() {
            @Override
            public void onLoadSuccess(Object data) {
                onRecordsLoaded((List) data);
            }

            public void onRecordsLoaded(List records) {
                if (CollectionUtils.isNotEmpty(records)) {
                    List<DevSearchWrapper> products = DevSearchUtils.getHistoryProducts(mDeviceClassBeans, records);
                    // postValue is used, so the callback may run on any thread; the records are
                    // posted before the page state that reveals them.
                    searchRecordLiveData.postValue(products);
                    pageStateLiveData.postValue(PageState.SATE_HISTORY_RECORD);
                } else {
                    pageStateLiveData.postValue(PageState.STATE_DEFAULT);
                }
            }

            @Override
            public void onLoadFailed(Throwable t) {
                pageStateLiveData.postValue(PageState.STATE_DEFAULT);
            }
        });
    }

    /**
     * Saves the pair of search keyword and product key through the repository; the product info
     * must not be null here.
     */
    public void addHistoryRecord(DevSearchWrapper wrapper) {
        String productKey = wrapper.getProductInfo().getProductKey();
        String keyword = wrapper.getKeyword();
        mConfigDeviceRepository.searchByKeyword(keyword, productKey);
    }

    /**
     * Only entries with source type 4 and product info are collected; if none qualify, the method
     * returns without ever calling the callback.
     */
    public void deleteHistoryRecord(List<DevSearchWrapper> wrappers, LoadCallback<String> callback) {
        if (!CollectionUtils.isNotEmpty(wrappers)) {
            return;
        }
        List<String> productKeys = new ArrayList<>();
        for (DevSearchWrapper wrapper : wrappers) {
            if (wrapper == null || wrapper.getSourceType() != 4 || wrapper.getProductInfo() == null) {
                continue;
            }
            productKeys.add(wrapper.getProductInfo().getProductKey());
        }
        if (!CollectionUtils.isNotEmpty(productKeys)) {
            return;
        }
        mConfigDeviceRepository.loadProductsByKeys(productKeys, callback);
    }

    public MutableLiveData<PageState> getPageStateLiveData() {
        return pageStateLiveData;
    }

    public MutableLiveData<List<DevSearchWrapper>> getSearchRecordLiveData() {
        return searchRecordLiveData;
    }

    public MutableLiveData<List<DevSearchWrapper>> getSearchWrapperLiveData() {
        return searchWrapperLiveData;
    }

    public void init(List<DeviceClassBean> beans) {
        // A new manager replaces any earlier one on each call, so repeated category deliveries
        // rebuild the search over the latest list.
        mDevSearchManager = new DevSearchManager(beans, mConfigDeviceRepository);
        mDeviceClassBeans = beans;
        getHistoryRecord();
    }

    @Override
    public void initRepository(LifecycleOwner owner) {
        mConfigDeviceRepository = new ConfigDeviceRepository(owner);
    }

    public DevSearchViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onDeviceSearched(List<DevSearchWrapper> devices) {
        // Non-empty results are filtered in place before posting, so the posted list can end up
        // empty even though the state posted is STATE_SEARCHED.
        if (CollectionUtils.isNotEmpty(devices)) {
            filter(devices);
            /* 发布搜索状态 */
            pageStateLiveData.postValue(PageState.STATE_SEARCHED);
            /* 发布搜索结果 */
            searchWrapperLiveData.postValue(devices);
        } else {
            // An empty list is posted along with STATED_EMPTY so stale results do not stay in
            // searchWrapperLiveData.
            searchWrapperLiveData.postValue(new ArrayList<>());
            pageStateLiveData.postValue(PageState.STATED_EMPTY);
        }
    }

    /**
     * 过滤不需要显示的产品
     */
    private void filter(List<DevSearchWrapper> wrapperList) {
        // Removes through the iterator so the list can shrink safely while it is traversed;
        // entries whose product says it should not be shown are dropped.
        Iterator<DevSearchWrapper> iterator = wrapperList.iterator();
        while (iterator.hasNext()) {
            DevSearchWrapper wrapper = iterator.next();
            if (!wrapper.getProductInfo().isNeedShow()) {
                iterator.remove();
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the manager's work when the screen's view model goes away; nothing happens if
        // init was never called.
        if (mDevSearchManager != null) {
            mDevSearchManager.dispose();
        }
    }

    public enum PageState {
        STATE_SEARCHED,
        STATED_EMPTY,
        STATE_NET_ERROR,
        SATE_HISTORY_RECORD,
        STATE_DEFAULT,
    }
}
