/*
 * Registers a single IDevControlModule with React Native and contributes no view managers. The
 * device list and Bundle given to the constructor are passed unchanged into the module when React
 * asks for native modules.
 */
package com.ralsadex.bmreact.device.rnpackage.devcontrolpackage;

import android.os.Bundle;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ralsadex.bmdb.table.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IDevControlPackage implements ReactPackage {
    private IDevControlModule iDevControlModule;
    private final List<Device> mDeviceListDevSelDft;
    private final Bundle mInitParam;

    public IDevControlPackage(List<Device> list, Bundle bundle) {
        this.mDeviceListDevSelDft = list;
        this.mInitParam = bundle;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        ArrayList arrayList = new ArrayList();
        // A new module is built on each call and replaces the stored reference, and
        // setOnRnEventListener is called on it before it is handed to React.
        this.iDevControlModule = new IDevControlModule(reactApplicationContext, this.mDeviceListDevSelDft, this.mInitParam);
        this.iDevControlModule.setOnRnEventListener();
        arrayList.add(this.iDevControlModule);
        return arrayList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
