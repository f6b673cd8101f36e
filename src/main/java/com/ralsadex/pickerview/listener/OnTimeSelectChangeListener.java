package com.ralsadex.pickerview.listener;

import java.util.Date;

/** The date of a time picker each time one of its wheels settles. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
