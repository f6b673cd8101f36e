/*
 * Fetches a bind code through ConnectByHandRepository and exposes it as LiveData. initRepository
 * must be called with a lifecycle owner before getBindCode, or the repository field is still null.
 * Each getBindCode call returns a new LiveData that receives either the code or null on failure.
 */
package com.ralsadex.tsmart.confignet.connectByHand;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.raltavel.frame.LifecycBaseViewModel;
import com.ralsadex.raltavel.frame.LoadCallback;

import app.connect.ConnectByHandRepository;

public class ConnectWifiByHandViewModel extends LifecycBaseViewModel {

    private ConnectByHandRepository mConnectByHandRepository;

    public ConnectWifiByHandViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getBindCode() {
        MutableLiveData<String> result = new MutableLiveData<>();
        mConnectByHandRepository.requestBindCode(new LoadCallback<String>() {
            @Override
            public void onLoadSuccess(String content) {
                onBindCode(content);
            }

            @Override
            public void onLoadFailed(Throwable t) {
                // Failure is reported as a null value, so observers must treat null as an error.
                result.setValue(null);
            }

            private void onBindCode(String content) {
                // setValue must be called on the main thread, so the repository callback is
                // expected to arrive there.
                result.setValue(content);
            }
        });
        return result;
    }

    @Override
    public void initRepository(LifecycleOwner lifecycleOwner) {
        mConnectByHandRepository = new ConnectByHandRepository(lifecycleOwner);
    }
}
