// Stand-in for react-native-gesture-handler's RNGestureHandlerEnabledRootView (npm package only): the
// root view that hosts a React application; here a plain ReactRootView.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {
    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
