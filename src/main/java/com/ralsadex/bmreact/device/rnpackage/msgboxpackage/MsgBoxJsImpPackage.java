/*
 * Registers one MsgBoxJsImpModule, built from the device list given to the constructor, and
 * contributes no view managers to React Native.
 */
package com.ralsadex.bmreact.device.rnpackage.msgboxpackage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ralsadex.bmdb.table.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgBoxJsImpPackage implements ReactPackage {
    private MsgBoxJsImpModule msgBoxJsImpModule;
    private List<Device> mDeviceListDevSelDft;

    /**
     * The list reference is kept as given and shared with every module this package creates.
     */
    public MsgBoxJsImpPackage(List<Device> list) {
        this.mDeviceListDevSelDft = list;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        ArrayList arrayList = new ArrayList();
        // Each call constructs a fresh module and overwrites the stored reference, so the field
        // holds the module from the latest call.
        this.msgBoxJsImpModule = new MsgBoxJsImpModule(reactApplicationContext, this.mDeviceListDevSelDft);
        arrayList.add(this.msgBoxJsImpModule);
        return arrayList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
