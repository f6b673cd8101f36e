/*
 * Holds two MutableLiveData channels in an AndroidViewModel, one carrying a ViewGroup and one a
 * View; the class never sets them itself, so the code that obtains them through the getters both
 * posts values and observes them.
 */
package com.ralsadex.raltavel.viewmodel;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class LoadsirViewModel extends AndroidViewModel {
    private final MutableLiveData<ViewGroup> reloadLiveData = new MutableLiveData<>();
    private final MutableLiveData<View> customLiveData = new MutableLiveData<>();

    public LoadsirViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<View> getCustomLiveData() {
        return customLiveData;
    }

    public MutableLiveData<ViewGroup> getReloadLiveData() {
        return reloadLiveData;
    }
}
