package com.ralsadex.libreact.listeners;

import android.content.Intent;

/**
 * Receives the React Native page's activity results and its destruction from
 * RnLifecycleDispatcher.
 */
public interface RnLifecycleListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
