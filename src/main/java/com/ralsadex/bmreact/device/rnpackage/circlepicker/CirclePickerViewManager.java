/*
 * Bridges a native CirclePicker time-range widget into React Native under the JS name
 * "IotTimePickerView". JS sets the starting range through the timeInfo prop, which is reduced to a
 * digits-only string before it reaches the widget. Each change the widget reports through its
 * FormatTimerListener is sent back as a direct event carrying "start-end" text, addressed to the
 * view's own id.
 */
package com.ralsadex.bmreact.device.rnpackage.circlepicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ralsadex.bmreact.widget.CirclePicker;
import com.ralsadex.bmreact.widget.FormatTimerListener;
import com.ralsadex.liblog.TLog;

import java.util.Map;

import dallatec.utils.ValidUtils;

public class CirclePickerViewManager extends SimpleViewManager<CirclePicker> {
    private static final String CIRCLE_PICKER_VIEW = "IotTimePickerView";
    private static final String EVENT_NAME = "onPickerViewDidSelected";
    private static final String TAG = "CirclePickerViewManager";

    /**
     * Static entry point the anonymous listener calls; it only passes its arguments on to the
     * private sender of the given manager.
     */
    static void sendTimeFromListener(CirclePickerViewManager circlePickerViewManager, ThemedReactContext themedReactContext, CirclePicker circlePicker, String startTime, String endTime) {
        circlePickerViewManager.sendTimeToRn(themedReactContext, circlePicker, startTime, endTime);
    }

    /**
     * Joins the two times with a hyphen, so "08:00" and "18:30" arrive in JS as timeInfo
     * "08:00-18:30", and targets the event at this picker's React tag.
     */
    private void sendTimeToRn(ThemedReactContext themedReactContext, CirclePicker circlePicker, String startTime, String endTime) {
        WritableMap createMap = Arguments.createMap();
        createMap.putString("timeInfo", startTime + "-" + endTime);
        themedReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(circlePicker.getId(), "onPickerViewDidSelected", createMap);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the event name to a registrationName of the same text, so a JS
        // onPickerViewDidSelected prop receives the events that sendTimeToRn emits.
        return MapBuilder.<String, Object>builder().put("onPickerViewDidSelected", MapBuilder.of("registrationName", "onPickerViewDidSelected")).build();
    }

    @Override
    @NonNull
    public String getName() {
        return CIRCLE_PICKER_VIEW;
    }

    @ReactProp(name = "timeInfo")
    public void initColor(CirclePicker circlePicker, String timeInfo) {
        // Values ValidUtils rejects are logged and leave the widget unchanged.
        if (!ValidUtils.isValidData(timeInfo)) {
            TLog.i(TAG, "initTime is null");
            return;
        }
        TLog.i(TAG, "initTime:" + timeInfo);
        // Only a full "HH:mm-HH:mm" range is applied
        if (timeInfo.length() != 11) {
            return;
        }
        // Strips both separators, so "08:00-18:30" becomes "08001830": eight digits, start time
        // first, then end time.
        String replace = timeInfo.replace("-", "").replace(":", "");
        TLog.i(TAG, "changeTime:" + replace);
        circlePicker.setInitialFormatTime(replace);
    }

    @Override
    @NonNull
    protected CirclePicker createViewInstance(@NonNull final ThemedReactContext themedReactContext) {
        final CirclePicker circlePicker = new CirclePicker(themedReactContext);
        // The start, end and all-time callbacks each forward the new range to JS, while
        // onTimeInitail sends nothing, so JS only hears about changes.
        circlePicker.setFormatTimerListener(new FormatTimerListener() {
            @Override
            public void endTimeChanged(String startTime, String endTime) {
                CirclePickerViewManager.sendTimeFromListener(CirclePickerViewManager.this, themedReactContext, circlePicker, startTime, endTime);
            }

            @Override
            public void onAllTimeChanaged(String startTime, String endTime) {
                CirclePickerViewManager.sendTimeFromListener(CirclePickerViewManager.this, themedReactContext, circlePicker, startTime, endTime);
            }

            @Override
            public void onTimeInitail(String startTime, String endTime) {
            }

            @Override
            public void startTimeChanged(String startTime, String endTime) {
                CirclePickerViewManager.sendTimeFromListener(CirclePickerViewManager.this, themedReactContext, circlePicker, startTime, endTime);
            }
        });
        return circlePicker;
    }
}
