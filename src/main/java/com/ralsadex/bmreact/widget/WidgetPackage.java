/*
 * Supplies the ViewManagersPackage base with its view managers: exactly one IotPickerManager, in
 * an immutable one-element list.
 */
package com.ralsadex.bmreact.widget;

import com.facebook.react.uimanager.ViewManager;
import com.ralsadex.bmreact.device.rnpackage.ViewManagersPackage;

import java.util.Collections;
import java.util.List;

/**
 * Registers IotPickerManager with the panel's React instance.
 */
public class WidgetPackage extends ViewManagersPackage {
    @Override
    protected List<ViewManager> viewManagers() {
        return Collections.<ViewManager>singletonList(new IotPickerManager());
    }
}
