/*
 * Shares page-level state between screens: an integer page state and a string home-page index,
 * each exposed for observers. notifyPageState posts any state, while notifyPageHomeState posts the
 * fixed state 1002 together with the given index.
 */
package com.ralsadex.raltavel.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.comm.utils.UnPeekLiveData;

public class PageStateViewModel extends AndroidViewModel {
    private final UnPeekLiveData<Integer> pageStateLiveData = new UnPeekLiveData.Builder().setAllowNullValue(false).build();

    private final MutableLiveData<String> homePageIndexLiveData = new MutableLiveData<>();

    public PageStateViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getHomePageIndexLiveData() {
        return homePageIndexLiveData;
    }

    public UnPeekLiveData<Integer> getPageStateLiveData() {
        return pageStateLiveData;
    }

    /**
     * The index goes through MutableLiveData.postValue, so it reaches observers later on the main
     * thread, and a second call made before then replaces the first value.
     */
    public void notifyPageHomeState(String tabFrg) {
        pageStateLiveData.postValue(1002);
        homePageIndexLiveData.postValue(tabFrg);
    }

    public void notifyPageState(int state) {
        pageStateLiveData.postValue(state);
    }
}
