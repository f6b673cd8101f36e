/*
 * Lets a React Native package supply only view managers: subclasses return their managers from
 * viewManagers, and the native-module list is always empty.
 */
package com.ralsadex.bmreact.device.rnpackage;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * A package of the panels' native views: view managers only, no native modules.
 */
public abstract class ViewManagersPackage implements ReactPackage {
    protected abstract List<ViewManager> viewManagers();

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // Calls viewManagers on every request, so a subclass that builds new managers returns
        // fresh instances each time.
        return viewManagers();
    }
}
