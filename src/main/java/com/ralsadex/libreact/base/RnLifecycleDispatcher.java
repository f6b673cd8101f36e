/*
 * Fans out activity-result and destroy events to the registered RnLifecycleListeners, and
 * BaseRnActivity calls it from its own callbacks. The single instance lives in a nested holder
 * class.
 */
package com.ralsadex.libreact.base;

import android.content.Intent;

import com.ralsadex.libreact.listeners.RnLifecycleListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class RnLifecycleDispatcher implements RnLifecycleListener {

    /**
     * The copy-on-write list lets listeners add or remove themselves during a dispatch, because
     * each loop walks a snapshot. Duplicates are allowed, and each copy is called.
     */
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public static RnLifecycleDispatcher getInstance() {
        return RnLifecycleDispatcherHolder.getInstance();
    }

    public void addListener(RnLifecycleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RnLifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listeners.size() == 0) return;
        for (Object listener : listeners) {
            try {
                ((RnLifecycleListener) listener).onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                // An exception from one listener is printed and the loop goes on to the rest.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Listeners stay registered after this call and must remove themselves.
        if (listeners.size() == 0) return;
        for (Object listener : listeners) {
            try {
                ((RnLifecycleListener) listener).onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract static class RnLifecycleDispatcherHolder {
        /**
         * Created when the holder class first initializes, which happens on the first getInstance
         * call.
         */
        private static final RnLifecycleDispatcher instance = new RnLifecycleDispatcher();

        static RnLifecycleDispatcher getInstance() {
            return instance;
        }
    }
}
