package com.ralsadex.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.ralsadex.pickerview.configure.PickerOptions;
import com.ralsadex.pickerview.listener.CustomListener;
import com.ralsadex.pickerview.listener.OnTimeSelectChangeListener;
import com.ralsadex.pickerview.listener.OnTimeSelectListener;
import com.ralsadex.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Sets up a TimePickerView step by step; build() makes it. */
public class TimePickerBuilder {
    private final PickerOptions options;

    /** @param listener gets the date when the picker is confirmed; may be null */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        options.timeSelectListener = listener;
    }

    /** Which wheels show: year, month, day, hours, minutes, seconds (six flags). */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    /** Size of the wheels' text, in sp. */
    public TimePickerBuilder setContentTextSize(int size) {
        options.textSizeContent = size;
        return this;
    }

    /** Size of the labels beside the middle items, in sp. */
    public TimePickerBuilder setCenterLabelTextSize(int size) {
        options.textSizeCenterLabel = size;
        return this;
    }

    /** Gap between a wheel's text and its label, in px. */
    public TimePickerBuilder setLabelToContentMargin(int margin) {
        options.labelToContentMargin = margin;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    /** The view the picker is added to when shown. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    /** Where the wheels' text goes across each wheel (Gravity.CENTER, LEFT or RIGHT). */
    public TimePickerBuilder setGravity(int gravity) {
        options.textGravity = gravity;
        return this;
    }

    /**
     * The picker's layout: it holds a LinearLayout @id/timepicker with six WheelViews @id/year,
     * month, day, hour, min and second. The listener gets it once inflated.
     */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        options.layoutRes = layoutRes;
        options.customListener = listener;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Background of the wheels. */
    public TimePickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    /** The date shown first (today when not set). */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /** The first and last dates the wheels offer (days; the time of day is not limited). */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    /** The unit labels of the six wheels. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** true: each label is drawn once, beside its wheel's middle item; false: after every item. */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        options.isAlphaGradient = isAlphaGradient;
        return this;
    }

    /** Colour around the picker inside the decor view. */
    public TimePickerBuilder setOutSideColor(int color) {
        options.outSideColor = color;
        return this;
    }

    /** Whether a tap around the picker closes it. */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    /** true: shown in a dialog of its own; false: added to the decor view. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
