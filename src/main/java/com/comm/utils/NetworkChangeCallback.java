package com.comm.utils;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

/**
 * Network callback NetworkStateManager registers while a page is resumed; it publishes the
 * connection state to {@link NetworkStateManager#mNetworkStateCallback}.
 */
public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(@NonNull Network network) {
        NetworkStateManager.getInstance().mNetworkStateCallback.postValue(true);
    }

    @Override
    public void onLost(@NonNull Network network) {
        NetworkStateManager.getInstance().mNetworkStateCallback.postValue(false);
    }
}
