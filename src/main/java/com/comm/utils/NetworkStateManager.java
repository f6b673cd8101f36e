/*
 * Tracks network connectivity for screens. A shared singleton holds the connected state in an
 * UnPeekLiveData, seeded once from NetworkUtils.isConnected(). As a lifecycle observer, it
 * registers a ConnectivityManager callback for an owner on resume and unregisters it on pause. The
 * per-owner map links each onResume registration to the matching onPause, so calls must arrive in
 * resume/pause pairs for each owner. Only FragmentActivity and Fragment owners get a registration;
 * any other owner is only recorded in the map.
 */
package com.comm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class NetworkStateManager implements DefaultLifecycleObserver {

    /**
     * Its initial value is the connection state at the moment the singleton is created.
     */
    public final UnPeekLiveData<Boolean> mNetworkStateCallback = new UnPeekLiveData<>();

    /**
     * Keyed by owner; holds each owner's callback from onResume until onPause removes it.
     */
    private final Map<LifecycleOwner, NetworkChangeCallback> mCallbacks = new HashMap<>();

    @SuppressLint("MissingPermission")
    private NetworkStateManager() {
        // Runs once, when S_MANAGER is created during class initialization.
        mNetworkStateCallback.setValue(NetworkUtils.isConnected());
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // An empty request, with no capabilities or transports added.
        NetworkRequest request = new NetworkRequest.Builder().build();
        // A new callback is created on every resume. Each owner's callback is kept so that onPause
        // unregisters the one that owner registered.
        NetworkChangeCallback networkCallback = new NetworkChangeCallback();
        mCallbacks.put(owner, networkCallback);
        if (owner instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) owner;
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                manager.registerNetworkCallback(request, networkCallback);
            }
        } else if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            // requireActivity() throws if the fragment is not attached to an activity.
            ConnectivityManager manager = (ConnectivityManager) fragment.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                manager.registerNetworkCallback(request, networkCallback);
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Removal happens first, so the owner's entry is cleared even when no manager is found. A
        // second pause without a resume gets null here.
        NetworkChangeCallback callback = mCallbacks.remove(owner);
        if (owner instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) owner;
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                try {
                    // Exceptions are swallowed, for example when this callback was never
                    // registered with the manager.
                    manager.unregisterNetworkCallback(callback);
                } catch (Exception e) {
                    // ignore
                }
            }
        } else if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            ConnectivityManager manager = (ConnectivityManager) fragment.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                try {
                    manager.unregisterNetworkCallback(callback);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Declared after the constructor but created eagerly when the class loads; getInstance always
     * returns this one instance.
     */
    private static final NetworkStateManager S_MANAGER = new NetworkStateManager();

    public static NetworkStateManager getInstance() {
        return S_MANAGER;
    }
}
