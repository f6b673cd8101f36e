/*
 * Hands React Native the four header view managers in one list, built anew on each call; no native
 * modules are added.
 */
package com.ralsadex.bmreact.device.rnpackage.refresh.smartrefreshlayout;

import com.facebook.react.uimanager.ViewManager;
import com.ralsadex.bmreact.device.rnpackage.ViewManagersPackage;
import com.ralsadex.bmreact.device.rnpackage.refresh.header.AnyHeaderManager;
import com.ralsadex.bmreact.device.rnpackage.refresh.header.ClassicsHeaderManager;
import com.ralsadex.bmreact.device.rnpackage.refresh.header.DefaultHeaderMananger;
import com.ralsadex.bmreact.device.rnpackage.refresh.header.TclHeaderManager;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the pull-to-refresh headers the panels use (default, classic, any, TCL).
 */
public class SmartRefreshLayoutPackage extends ViewManagersPackage {
    @Override
    protected List<ViewManager> viewManagers() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove managers from it.
        return Arrays.<ViewManager>asList(new DefaultHeaderMananger(), new ClassicsHeaderManager(),
                new AnyHeaderManager(), new TclHeaderManager());
    }
}
