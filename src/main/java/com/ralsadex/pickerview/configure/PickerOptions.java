/*
 * Holds the settings a TimePickerBuilder writes and a TimePickerView reads when it builds and
 * shows its views, with the defaults used when a setter is not called.
 */
package com.ralsadex.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ralsadex.pickerview.listener.CustomListener;
import com.ralsadex.pickerview.listener.OnTimeSelectChangeListener;
import com.ralsadex.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Everything a TimePickerBuilder sets, read by the TimePickerView it builds. */
public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public CustomListener customListener;
    public int layoutRes;
    public ViewGroup decorView;

    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * A null date makes the picker show the current date; a null startDate or endDate leaves
     * WheelTime at its 1900 or 2100 limit.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"", "", "", "", "", ""};
    public boolean cyclic;
    public boolean isCenterLabel = true;
    public boolean isAlphaGradient;
    public boolean isDialog;
    public boolean cancelable = true;

    public int textSizeContent = 18;
    /**
     * Zero here, like -1 for labelToContentMargin, means the wheels keep their own setting.
     */
    public int textSizeCenterLabel;
    public int labelToContentMargin = -1;
    public int textGravity = Gravity.CENTER;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int bgColorWheel = Color.WHITE;
    /**
     * -1 means no background is set. It is the same int as opaque white 0xFFFFFFFF, so that colour
     * is also left unset.
     */
    public int outSideColor = -1;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 9;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
