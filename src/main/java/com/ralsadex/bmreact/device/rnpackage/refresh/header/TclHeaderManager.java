/*
 * Each instance is built from code with no attributes, so it gets the default 16dp margins and the
 * red animation, and keeps them because no setters are exposed.
 */
package com.ralsadex.bmreact.device.rnpackage.refresh.header;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Exposes RnTclRefreshHeader under the JS name "TclRefreshHeader" with no props.
 */
public class TclHeaderManager extends SimpleViewManager<RnTclRefreshHeader> {
    @Override
    public String getName() {
        return "TclRefreshHeader";
    }

    @Override
    protected RnTclRefreshHeader createViewInstance(ThemedReactContext themedReactContext) {
        return new RnTclRefreshHeader(themedReactContext);
    }
}
