/*
 * Exposes ColorPickerViewManager to React Native through ViewManagersPackage; each call builds a
 * new manager inside a one-element immutable list, and adds no native modules.
 */
package com.ralsadex.bmreact.device.rnpackage.colorpicker;

import com.facebook.react.uimanager.ViewManager;
import com.ralsadex.bmreact.device.rnpackage.ViewManagersPackage;

import java.util.Collections;
import java.util.List;

/**
 * Registers ColorPickerViewManager with the panel's React instance.
 */
public class ColorPickerPackage extends ViewManagersPackage {
    @Override
    protected List<ViewManager> viewManagers() {
        return Collections.<ViewManager>singletonList(new ColorPickerViewManager());
    }
}
