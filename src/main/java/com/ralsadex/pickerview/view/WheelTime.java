package com.ralsadex.pickerview.view;

import android.view.View;

import com.ralsadex.calendar.R;
import com.ralsadex.pickerview.adapter.NumericWheelAdapter;
import com.ralsadex.pickerview.listener.OnTimeSelectChangeListener;
import com.ralsadex.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * The six wheels of a time picker (year, month, day, hours, minutes, seconds) and the rules that
 * tie them: the years run from the range's first to its last year, the months and days of the
 * range's first and last month are cut to the range, and a month offers only its own days (29 in
 * a leap February). When a wheel settles, the ones after it are cut again, keeping their value
 * where it still fits, and the change listener gets the new date.
 */
public class WheelTime {
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMinutes;
    private final WheelView wvSeconds;

    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private int startMonth = 1;
    private int endMonth = 12;
    private int startDay = 1;
    private int endDay = 31;
    private OnTimeSelectChangeListener changeListener;

    /** @param view the layout holding the six wheels */
    public WheelTime(View view, boolean[] type) {
        wvYear = view.findViewById(R.id.year);
        wvMonth = view.findViewById(R.id.month);
        wvDay = view.findViewById(R.id.day);
        wvHours = view.findViewById(R.id.hour);
        wvMinutes = view.findViewById(R.id.min);
        wvSeconds = view.findViewById(R.id.second);
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setCyclic(false);
        }
        wvYear.setOnItemSelectedListener(index -> {
            int year = startYear + index;
            fillMonths(year, value(wvMonth));
            fillDays(year, value(wvMonth), value(wvDay));
            changed();
        });
        wvMonth.setOnItemSelectedListener(index -> {
            fillDays(value(wvYear), value(wvMonth), value(wvDay));
            changed();
        });
        wvDay.setOnItemSelectedListener(index -> changed());
        wvHours.setOnItemSelectedListener(index -> changed());
        wvMinutes.setOnItemSelectedListener(index -> changed());
        wvSeconds.setOnItemSelectedListener(index -> changed());
        wvHours.setAdapter(new NumericWheelAdapter(0, 23));
        wvMinutes.setAdapter(new NumericWheelAdapter(0, 59));
        wvSeconds.setAdapter(new NumericWheelAdapter(0, 59));
    }

    WheelView[] wheels() {
        return new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
    }

    public void setSelectChangeCallback(OnTimeSelectChangeListener listener) {
        changeListener = listener;
    }

    /** The first and last selectable days; null keeps 1900-01-01 or 2100-12-31. */
    public void setRangDate(Calendar start, Calendar end) {
        startYear = start == null ? DEFAULT_START_YEAR : start.get(Calendar.YEAR);
        startMonth = start == null ? 1 : start.get(Calendar.MONTH) + 1;
        startDay = start == null ? 1 : start.get(Calendar.DAY_OF_MONTH);
        endYear = end == null ? DEFAULT_END_YEAR : end.get(Calendar.YEAR);
        endMonth = end == null ? 12 : end.get(Calendar.MONTH) + 1;
        endDay = end == null ? 31 : end.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the date (month 0 to 11, as Calendar), moved into the range when it lies outside it.
     */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        int key = key(year, month + 1, day);
        if (key < key(startYear, startMonth, startDay)) {
            year = startYear;
            month = startMonth - 1;
            day = startDay;
        } else if (key > key(endYear, endMonth, endDay)) {
            year = endYear;
            month = endMonth - 1;
            day = endDay;
        }
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear));
        wvYear.setCurrentItem(year - startYear);
        fillMonths(year, month + 1);
        fillDays(year, month + 1, day);
        wvHours.setCurrentItem(hour);
        wvMinutes.setCurrentItem(minute);
        wvSeconds.setCurrentItem(second);
    }

    /** The date the wheels show. */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(wvYear), value(wvMonth) - 1, value(wvDay), value(wvHours), value(wvMinutes), value(wvSeconds));
        return calendar.getTime();
    }

    private void fillMonths(int year, int keepMonth) {
        int first = year == startYear ? startMonth : 1;
        int last = year == endYear ? endMonth : 12;
        wvMonth.setAdapter(new NumericWheelAdapter(first, last));
        wvMonth.setCurrentItem(Math.max(first, Math.min(keepMonth, last)) - first);
    }

    private void fillDays(int year, int month, int keepDay) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int first = year == startYear && month == startMonth ? startDay : 1;
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            last = Math.min(last, endDay);
        }
        wvDay.setAdapter(new NumericWheelAdapter(first, last));
        wvDay.setCurrentItem(Math.max(first, Math.min(keepDay, last)) - first);
    }

    private static int value(WheelView wheel) {
        Object item = wheel.getAdapter() == null ? null : wheel.getAdapter().getItem(wheel.getCurrentItem());
        return item instanceof Integer ? (Integer) item : 0;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(getTime());
        }
    }
}
