// Stand-in for CalendarView (com.haibin.calendarview, not served): a month calendar. It shows the
// week bar and the month view the layout names (app:week_bar_view, app:month_view: class names,
// each made with its (Context) constructor), selects one day at a time, marks the days given by
// setSchemeDate, keeps selection inside the range set with n(...), and reports to its listeners.
// The one-letter methods are the names the decompiled callers use.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** True keeps the day from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month 1 to 12. */
        void onMonthChange(int year, int month);
    }

    /** Sunday first, as the app's week bar is laid out. */
    private static final int WEEK_START = 1;

    private WeekBar weekBar;
    private MonthView monthView;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    /** Whether the shown month was reported yet: the first selection reports it as a change. */
    private boolean monthReported;
    private int minKey = 19000101;
    private int maxKey = 21001231;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = create(className(context, attrs, "week_bar_view"), WeekBar.class);
        if (weekBar == null) {
            weekBar = new WeekBar(context);
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        weekBar.onWeekStartChange(WEEK_START);
        monthView = create(className(context, attrs, "month_view"), MonthView.class);
        if (monthView != null) {
            monthView.owner = this;
            addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        shownYear = today.get(java.util.Calendar.YEAR);
        shownMonth = today.get(java.util.Calendar.MONTH) + 1;
        selected = day(shownYear, shownMonth, today.get(java.util.Calendar.DAY_OF_MONTH), true);
        refreshMonth();
    }

    private static String className(Context context, AttributeSet attrs, String attrName) {
        int id = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        String name = a.getString(0);
        a.recycle();
        return name;
    }

    private <T> T create(String name, Class<T> type) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(name).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return type.cast(constructor.newInstance(getContext()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + name, e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Single selection: one selected day at a time (the only mode of this calendar). */
    public void m() {
    }

    /** Range of selectable days (months 1 to 12). */
    public void n(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = key(minYear, minMonth, minDay);
        maxKey = key(maxYear, maxMonth, maxDay);
    }

    /** Marks the days of the map, keyed by Calendar.toString(), with their scheme colours. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        refreshMonth();
    }

    /** Removes every scheme mark. */
    public void f() {
        schemes.clear();
        refreshMonth();
    }

    /**
     * Shows the month of the day and selects it (month 1 to 12): reports a change of month first
     * (the month shown at the start counts as one on the first selection), then the selection. A
     * day outside the range is reported as out of range instead.
     */
    public void k(int year, int month, int day) {
        Calendar target = day(year, month, day, true);
        if (!inRange(target)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        select(target, false);
    }

    /** The selected day. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return shownYear;
    }

    public int getCurMonth() {
        return shownMonth;
    }

    void onDayClicked(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (!inRange(day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        select(day(day.s(), day.k(), day.i(), true), true);
    }

    private void select(Calendar day, boolean isClick) {
        boolean monthChanged = !monthReported || day.s() != shownYear || day.k() != shownMonth;
        monthReported = true;
        shownYear = day.s();
        shownMonth = day.k();
        selected = day;
        refreshMonth();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        weekBar.onDateSelected(selected, WEEK_START, isClick);
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private boolean inRange(Calendar day) {
        int k = key(day.s(), day.k(), day.i());
        return k >= minKey && k <= maxKey;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /** The day with its flags and scheme; inShownMonth tells whether it belongs to the month shown. */
    private Calendar day(int year, int month, int day, boolean inShownMonth) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        c.setCurrentMonth(inShownMonth);
        java.util.Calendar today = java.util.Calendar.getInstance();
        c.setCurrentDay(today.get(java.util.Calendar.YEAR) == year
                && today.get(java.util.Calendar.MONTH) + 1 == month
                && today.get(java.util.Calendar.DAY_OF_MONTH) == day);
        java.util.Calendar jc = java.util.Calendar.getInstance();
        jc.clear();
        jc.set(year, month - 1, day);
        int dow = jc.get(java.util.Calendar.DAY_OF_WEEK);
        c.setWeekend(dow == java.util.Calendar.SATURDAY || dow == java.util.Calendar.SUNDAY);
        Calendar scheme = schemes.get(c.toString());
        if (scheme != null && scheme.u()) {
            c.setSchemeColor(scheme.m());
        }
        return c;
    }

    /** Lays the shown month out as six weeks, with the neighbour months' days around it. */
    private void refreshMonth() {
        if (monthView == null) {
            return;
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int lead = (first.get(java.util.Calendar.DAY_OF_WEEK) - WEEK_START + 7) % 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            int y = first.get(java.util.Calendar.YEAR);
            int m = first.get(java.util.Calendar.MONTH) + 1;
            days.add(day(y, m, first.get(java.util.Calendar.DAY_OF_MONTH), y == shownYear && m == shownMonth));
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.setDays(days, selected);
    }
}
