/*
 * Exposes AnyHeader as "RCTAnyHeader" through a ViewGroupManager, so the header can hold child
 * views from JS. It takes string props for its primary color and spinner style.
 */
package com.ralsadex.bmreact.device.rnpackage.refresh.header;

import android.graphics.Color;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ralsadex.bmreact.device.rnpackage.refresh.smartrefreshlayout.SpinnerStyleConstants;

public class AnyHeaderManager extends ViewGroupManager<AnyHeader> {
    @Override
    public String getName() {
        return "RCTAnyHeader";
    }

    @ReactProp(name = "primaryColor")
    public void setPrimaryColor(AnyHeader anyHeader, String color) {
        // Null and "" leave the color unchanged; any other text must be a form Color.parseColor
        // understands, such as "#RRGGBB".
        if (color == null || "".equals(color)) {
            return;
        }
        anyHeader.setPrimaryColor(Color.parseColor(color));
    }

    @ReactProp(name = "spinnerStyle")
    public void setSpinnerStyle(AnyHeader anyHeader, String style) {
        // The style name is looked up in SpinnerStyleMap, and whatever that lookup returns is
        // passed on as is.
        anyHeader.setSpinnerStyle(SpinnerStyleConstants.SpinnerStyleMap.get(style));
    }

    @Override
    protected AnyHeader createViewInstance(ThemedReactContext themedReactContext) {
        return new AnyHeader(themedReactContext);
    }
}
