package com.ralsadex.libreact.widget;

import android.content.Context;

import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

/**
 * Root view of a React Native page (device panel, message box), with gesture handling.
 */
public class MyRNGestureHandlerEnabledRootView extends RNGestureHandlerEnabledRootView {
    public MyRNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
