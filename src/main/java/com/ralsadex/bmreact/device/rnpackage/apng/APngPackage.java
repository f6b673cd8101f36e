/*
 * Registers three native view managers with React Native, so JavaScript can render the two
 * animated PNG views and the C7AiAnimView; no native modules are exported.
 */
package com.ralsadex.bmreact.device.rnpackage.apng;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class APngPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // The package only contributes views, so the module list stays empty.
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // A new list with new manager instances is built on every call.
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new APngViewManager());
        viewManagers.add(new APngView2Manager());
        viewManagers.add(new C7AiAnimViewManager());
        return viewManagers;
    }
}
