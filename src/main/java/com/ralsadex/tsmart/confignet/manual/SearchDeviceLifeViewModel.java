/*
 * Holds a Boolean finish event in an UnPeekLiveData that observers reach through getFinishEvent,
 * and sets up no repository.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.comm.utils.UnPeekLiveData;
import com.ralsadex.raltavel.frame.LifecycBaseViewModel;

public class SearchDeviceLifeViewModel extends LifecycBaseViewModel {
    private final UnPeekLiveData<Boolean> finishEvent = new UnPeekLiveData<>();

    public SearchDeviceLifeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initRepository(LifecycleOwner owner) {

    }

    public UnPeekLiveData<Boolean> getFinishEvent() {
        return finishEvent;
    }
}
