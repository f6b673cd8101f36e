package com.ralsadex.bmreact.device.rnpackage.refresh.smartrefreshlayout;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ralsadex.bmreact.device.rnpackage.refresh.header.AnyHeaderManager;
import com.ralsadex.bmreact.device.rnpackage.refresh.header.ClassicsHeaderManager;
import com.ralsadex.bmreact.device.rnpackage.refresh.header.DefaultHeaderMananger;
import com.ralsadex.bmreact.device.rnpackage.refresh.header.TclHeaderManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the pull-to-refresh headers the panels use (default, classic, any, TCL).
 */
public class SmartRefreshLayoutPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new DefaultHeaderMananger(), new ClassicsHeaderManager(),
                new AnyHeaderManager(), new TclHeaderManager());
    }
}
