/*
 * Exposes a WheelPick picker to React Native as the native component "IOTPickerView". Each created
 * view gets a selection listener that sends the selected data to JavaScript as the event
 * "onPickerItemSelected", which the exported constants map to the JS prop
 * "onPickerViewDidSelected". The pickerData prop is passed to the view as a JSON string, and
 * disable is forwarded to the view. The textColor, fontSize and pickerDealloc props only write a
 * log line.
 */
package com.ralsadex.bmreact.widget;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

import org.json.JSONException;

/**
 * @function: rn调用android原生picker view控件
 */
public class IotPickerManager extends SimpleViewManager<WheelPick> {
    private static final String IOT_PICKER = "IOTPickerView";
    private static final String EVENT_NAME = "onPickerItemSelected";
    private static final String TAG = "IOTPicker";
    private Handler handler=new Handler();

    @NonNull
    @Override
    public String getName() {
        return IOT_PICKER;
    }

    @NonNull
    @Override
    protected WheelPick createViewInstance(@NonNull ThemedReactContext reactContext) {


        WheelPick wheelPick = new WheelPick(reactContext);
        wheelPick.setOnItemSelectListener(new WheelPick.OnItemSelectListener() {
            @Override
            public void OnItemSelected(int colum, int currentIdex, WritableArray currentData) {
                // The column and index are logged here, but only currentData is sent in the event.
                Log.d(TAG, "column = " + colum  + ", index = " + currentIdex + ", data = " + currentData.toString());
                WritableMap event = Arguments.createMap();
                event.putArray("currentData", currentData);
                // Addressing the event by the view's id sends it to the JS component that owns
                // this particular picker instance.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(wheelPick.getId(), EVENT_NAME, event);

            }
        });
        return wheelPick;
    }

    @ReactProp(name = "pickerData")
    public void pickerData(WheelPick view, final String pickData) {
        Log.i(TAG,"pickerData "+pickData);
        try {
            // setData takes the raw string and can throw JSONException; the catch logs the error
            // so a malformed prop is not thrown back into React's prop update.
            view.setData(pickData);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG,"JSONException"+e.getMessage());
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // This key must equal EVENT_NAME passed to receiveEvent, or JS never gets the selection.
        return MapBuilder.<String, Object>builder().put(
                EVENT_NAME,
                MapBuilder.of("registrationName", "onPickerViewDidSelected")
        ).build();
    }

    @ReactProp(name = "pickerDealloc")
    public void pickerDealloc(WheelPick photoPage, Boolean dealloc ) {
        Log.d(TAG, "pickerDealloc");
    }

    @ReactProp(name = "textColor")
    public void setTextColor(WheelPick view, String textColor) {
        Log.d(TAG, "setTextColor " + textColor);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(WheelPick view, Integer fontSize) {
        Log.d(TAG, "fontSize:" + fontSize);
    }

    @ReactProp(name = "disable")
    public void disable(WheelPick view, boolean disable) {
        Log.d(TAG, "disable:" + disable);
        view.setDisable(disable);
    }
}
