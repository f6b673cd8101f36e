package com.ralsadex.bmreact.device.rnpackage.refresh.header;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ralsadex.raltavel.view.TclRefreshHeader;

/**
 * Exposes TclRefreshHeader under the JS name "TclRefreshHeader" with no props.
 */
public class TclHeaderManager extends SimpleViewManager<TclRefreshHeader> {
    @Override
    public String getName() {
        return "TclRefreshHeader";
    }

    @Override
    protected TclRefreshHeader createViewInstance(ThemedReactContext themedReactContext) {
        return new TclRefreshHeader(themedReactContext);
    }
}
