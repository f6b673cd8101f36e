/*
 * Wraps a ColorPickerView as the React Native component "colorPickerView" and passes colors in
 * both directions in HSV form. The initColor prop array is turned into an ARGB int for the widget.
 * Every color the widget reports to its subscriber is turned back into three HSV numbers and sent
 * as an onPickerSelected direct event addressed to the view's id.
 */
package com.ralsadex.bmreact.device.rnpackage.colorpicker;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ralsadex.bmreact.widget.colorpicker.ColorPickerView;

import java.util.Map;

public class ColorPickerViewManager extends SimpleViewManager<ColorPickerView> {
    private static final String COLOR_PICKER_VIEW = "colorPickerView";
    private static final String EVENT_NAME = "onPickerSelected";

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers onPickerSelected under the same registrationName, so JS listens through an
        // onPickerSelected prop.
        return MapBuilder.<String, Object>builder().put(EVENT_NAME, MapBuilder.of("registrationName", EVENT_NAME)).build();
    }

    @Override
    @NonNull
    public String getName() {
        return "colorPickerView";
    }

    // The array holds the color as HSV values
    @ReactProp(name = "initColor")
    public void initColor(ColorPickerView colorPickerView, ReadableArray readableArray) {
        // Entries are read as hue, saturation and value, and any missing ones stay 0. HSVToColor
        // yields an opaque color, so [120, 1, 1] becomes 0xFF00FF00.
        float[] hsv = new float[3];
        for (int i = 0; i < readableArray.size(); i++) {
            hsv[i] = (float) readableArray.getDouble(i);
        }
        colorPickerView.setInitialColor(Color.HSVToColor(hsv));
    }

    @Override
    @NonNull
    protected ColorPickerView createViewInstance(@NonNull final ThemedReactContext themedReactContext) {
        final ColorPickerView colorPickerView = new ColorPickerView(themedReactContext);
        colorPickerView.setEnabledAlpha(false);
        colorPickerView.setEnabledBrightness(false);
        // The subscriber forwards every reported color; fromUser is passed along but is not put
        // into the event.
        colorPickerView.subscribe((color, fromUser, shouldPropagate) -> sendColorToRn(themedReactContext, colorPickerView, color, fromUser, shouldPropagate));
        return colorPickerView;
    }

    /**
     * The payload is selectColor, an [h, s, v] array in the same format initColor accepts, plus
     * the shouldPropagate flag.
     */
    private static void sendColorToRn(ThemedReactContext themedReactContext, ColorPickerView colorPickerView, int color, boolean fromUser, boolean shouldPropagate) {
        WritableMap createMap = Arguments.createMap();
        WritableArray writableNativeArray = new WritableNativeArray();
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        for (int i = 0; i < 3; i++) {
            writableNativeArray.pushDouble(hsv[i]);
        }
        createMap.putArray("selectColor", writableNativeArray);
        createMap.putBoolean("shouldPropagate", shouldPropagate);
        themedReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(colorPickerView.getId(), EVENT_NAME, createMap);
    }
}
