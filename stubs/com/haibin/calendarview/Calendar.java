// Stand-in for CalendarView (com.haibin.calendarview, not served): one day of the calendar, with
// its scheme (a mark and its colour) and the flags the month view draws by. The one-letter
// getters are the names the decompiled callers use.
package com.haibin.calendarview;

import java.util.Locale;

public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private boolean hasScheme;
    private boolean currentMonth;
    private boolean currentDay;
    private boolean weekend;

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Marks the day with a scheme of this colour. */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
        this.hasScheme = true;
    }

    /** The year. */
    public int s() {
        return year;
    }

    /** The month, 1 to 12. */
    public int k() {
        return month;
    }

    /** The day of the month. */
    public int i() {
        return day;
    }

    /** The scheme colour. */
    public int m() {
        return schemeColor;
    }

    /** Whether the day has a scheme. */
    public boolean u() {
        return hasScheme;
    }

    /** Whether the day belongs to the month shown (not a neighbour month's day in the grid). */
    public boolean x() {
        return currentMonth;
    }

    /** Whether the day is today. */
    public boolean w() {
        return currentDay;
    }

    /** Whether the day is a Saturday or Sunday. */
    public boolean z() {
        return weekend;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }

    void clearScheme() {
        hasScheme = false;
        schemeColor = 0;
    }

    boolean sameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** yyyyMMdd: the key of the day's scheme in the map given to setSchemeDate. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
