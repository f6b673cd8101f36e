/*
 * Exposes RnTclRefreshHeader as "RCTDefaultHeader", where only primaryColor has an effect.
 */
package com.ralsadex.bmreact.device.rnpackage.refresh.header;

import android.graphics.Color;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class DefaultHeaderMananger extends SimpleViewManager<RnTclRefreshHeader> {
    @Override
    public String getName() {
        return "RCTDefaultHeader";
    }

    /**
     * The accentColor prop is accepted but does not change the header.
     */
    @ReactProp(name = "accentColor")
    public void setAccentColor(RnTclRefreshHeader rnTclRefreshHeader, String color) {
    }

    @ReactProp(name = "primaryColor")
    public void setPrimaryColor(RnTclRefreshHeader rnTclRefreshHeader, String color) {
        // Only null is skipped here. The parsed color is stored on the header as its background
        // color and is handed to the refresh kernel when one is held.
        if (color == null) {
            return;
        }
        rnTclRefreshHeader.setPrimaryColor(Color.parseColor(color));
    }

    @Override
    protected RnTclRefreshHeader createViewInstance(ThemedReactContext themedReactContext) {
        return new RnTclRefreshHeader(themedReactContext);
    }
}
