package com.ralsadex.pickerview.listener;

import android.view.View;

import java.util.Date;

/** The date a time picker hands over when it is confirmed (TimePickerView.returnData). */
public interface OnTimeSelectListener {
    /**
     * @param v the view the picker was shown for (TimePickerView.show(View, boolean)), or null
     */
    void onTimeSelect(Date date, View v);
}
