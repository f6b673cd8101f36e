// Stand-in for CalendarView (com.haibin.calendarview, not served): `b_2` is the name the decompiled
// callers give Calendar.
package com.haibin.calendarview

typealias b_2 = Calendar
