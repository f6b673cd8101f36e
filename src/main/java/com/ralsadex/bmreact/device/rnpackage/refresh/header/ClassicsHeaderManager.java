/*
 * Exposes the SmartRefreshLayout ClassicsHeader as "RCTClassicsHeader", with accentColor and
 * primaryColor string props that are parsed into color ints.
 */
package com.ralsadex.bmreact.device.rnpackage.refresh.header;

import android.graphics.Color;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class ClassicsHeaderManager extends SimpleViewManager<ClassicsHeader> {
    @Override
    public String getName() {
        return "RCTClassicsHeader";
    }

    @ReactProp(name = "accentColor")
    public void setAccentColor(ClassicsHeader classicsHeader, String color) {
        // Null or empty values are skipped. Color.parseColor throws on an unrecognised string.
        if (color == null || color.isEmpty()) {
            return;
        }
        classicsHeader.setAccentColor(Color.parseColor(color));
    }

    @ReactProp(name = "primaryColor")
    public void setPrimaryColor(ClassicsHeader classicsHeader, String color) {
        // Uses the same guard as accentColor, so a missing value keeps the header's current
        // primary color.
        if (color == null || color.isEmpty()) {
            return;
        }
        classicsHeader.setPrimaryColor(Color.parseColor(color));
    }

    @Override
    protected ClassicsHeader createViewInstance(ThemedReactContext themedReactContext) {
        // The header is built from code, so it keeps the library's own defaults until props
        // arrive.
        return new ClassicsHeader(themedReactContext);
    }
}
