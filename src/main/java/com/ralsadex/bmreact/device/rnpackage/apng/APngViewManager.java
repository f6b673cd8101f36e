/*
 * Exposes APngView to JavaScript as "IOTWindDynamicEffectView"; the "uri" string inside its image
 * prop map is handed to APngView.loadImage.
 */
package com.ralsadex.bmreact.device.rnpackage.apng;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ralsadex.liblog.TLog;

public class APngViewManager extends SimpleViewManager<APngView> {
    private static final String TAG = "APngViewManager";
    @NonNull
    @Override
    public String getName() {
        return "IOTWindDynamicEffectView";
    }

    @ReactProp(name = "image")
    public void setImageUri(APngView apngView, ReadableMap val) {
        // Exceptions, for example from a null map or an absent "uri" key, are logged and
        // swallowed; a null or empty URI that reaches loadImage is ignored there.
        try {
            String imageUri = val.getString("uri");
            TLog.i(TAG, "rnImageUri:" + imageUri);
            apngView.loadImage(imageUri);
        } catch (Exception e) {
            TLog.e(TAG, "setImageUri Exception:" + e.getMessage());
        }
    }

    @NonNull
    @Override
    protected APngView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new APngView(reactContext);
    }
}
