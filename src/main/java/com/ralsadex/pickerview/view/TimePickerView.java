/*
 * Builds a wheel date picker from a builder's PickerOptions, then shows, hides and reads it. The
 * constructor inflates the layout into a full-width frame, styles every WheelTime wheel, sets the
 * range and shows the start date. show puts the frame in a new Dialog or in the decor view, and
 * dismiss takes it out of either. Dates enter through setDate and resetStartDate and leave through
 * getDate and returnData.
 */
package com.ralsadex.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.calendar.R;
import com.ralsadex.pickerview.configure.PickerOptions;
import com.ralsadex.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time picker made of wheels (WheelTime) in the layout given to the builder. Shown, it
 * sits in the builder's decor view (or in a dialog of its own); returnData hands the date to the
 * OnTimeSelectListener, and each settled wheel hands it to the OnTimeSelectChangeListener.
 */
public class TimePickerView {
    private final PickerOptions options;
    private final FrameLayout rootView;
    private final WheelTime wheelTime;
    private View clickView;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        if (options.layoutRes == 0) {
            // The layout must hold the timepicker container with the six wheels that WheelTime
            // looks up.
            throw new IllegalArgumentException("a time picker needs a layout (setLayoutRes)");
        }
        rootView = new FrameLayout(options.context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (options.outSideColor != -1) {
            rootView.setBackgroundColor(options.outSideColor);
        }
        View content = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, false);
        // A clickable content view consumes its own taps, so the outside-tap dismiss set below
        // fires only on the frame around it.
        content.setClickable(true);
        rootView.addView(content);
        if (options.cancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
        if (options.customListener != null) {
            // Runs before the wheels are looked up, so the listener gets the bare inflated layout.
            options.customListener.customLayout(content);
        }
        View timePicker = content.findViewById(R.id.timepicker);
        timePicker.setBackgroundColor(options.bgColorWheel);
        wheelTime = new WheelTime(timePicker, options.type);
        wheelTime.setSelectChangeCallback(options.timeSelectChangeListener);
        WheelView[] wheels = wheelTime.wheels();
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = wheels[i];
            wheel.setTextSize(options.textSizeContent);
            if (options.textSizeCenterLabel > 0) {
                wheel.setCenterLabelTextSize(options.textSizeCenterLabel);
            }
            if (options.labelToContentMargin >= 0) {
                wheel.setLabelToContentMargin(options.labelToContentMargin);
            }
            wheel.setGravity(options.textGravity);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setAlphaGradient(options.isAlphaGradient);
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setCyclic(options.cyclic);
            // The wheel order matches the labels: year, month, day, hours, minutes, seconds; a
            // shorter labels array leaves the rest blank.
            wheel.setLabel(i < options.labels.length ? options.labels[i] : "");
        }
        // The range is set before the first date so setPicker can move a date outside it to its
        // nearer end.
        wheelTime.setRangDate(options.startDate, options.endDate);
        showDate(options.date == null ? Calendar.getInstance() : options.date);
    }

    private void showDate(Calendar date) {
        wheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    /** Shows the picker. */
    public void show() {
        if (isShowing()) {
            return;
        }
        // Clears a dialog that was closed outside this class and detaches the frame from it; a
        // view that still has a parent cannot be added again.
        dismiss();
        // A dialog is also used when no decor view was given.
        if (options.isDialog || options.decorView == null) {
            dialog = new Dialog(options.context);
            dialog.setCancelable(options.cancelable);
            dialog.setContentView(rootView);
            dialog.show();
        } else {
            options.decorView.addView(rootView);
        }
    }

    /** Shows the picker for a view, which returnData hands to the OnTimeSelectListener. */
    public void show(View v, boolean withAnim) {
        clickView = v;
        show();
    }

    public boolean isShowing() {
        // Without a dialog, the frame's parent tells whether it is attached.
        return dialog != null ? dialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Hands the date shown to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The picker stays shown. The view is the one from the last show(View, boolean), or
            // null.
            options.timeSelectListener.onTimeSelect(getDate(), clickView);
        }
    }

    /** The date the wheels show. */
    public Date getDate() {
        return wheelTime.getTime();
    }

    /** Shows this date (moved into the range when outside it). */
    public void setDate(Calendar date) {
        options.date = date;
        // options.date keeps the Calendar as given, even when the wheels show it moved into the
        // range.
        showDate(date);
    }

    /** Moves the range's first day; a date shown before it moves to it. */
    public void resetStartDate(Calendar startDate) {
        options.startDate = startDate;
        Calendar shown = Calendar.getInstance();
        shown.setTime(getDate());
        wheelTime.setRangDate(options.startDate, options.endDate);
        // The end of the range is kept and the time of day carries over. Example: with 2020-03-05
        // 10:30 shown, a new start of 2021-01-10 shows 2021-01-10 10:30.
        showDate(shown);
    }
}
