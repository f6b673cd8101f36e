/*
 * Drives a TimePickerView shown inside a bare FrameLayout and reads its wheels back by id. The
 * picker helper fixes the layout, the wheel types and the range, while texts and shown read what a
 * wheel offers and what it currently displays. One test checks how dates outside the range are
 * pulled in and how the range limits the months and days. The other drags the month wheel with
 * real touch events, then checks the day wheel and the change callback.
 */
package com.ralsadex.pickerview.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.ralsadex.calendar.R
import com.ralsadex.pickerview.builder.TimePickerBuilder
import com.ralsadex.wheelview.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text metrics give the wheels their row height
class TimePickerViewTest {

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Created once per test instance. show puts the picker in it, so every wheel lookup goes
     * through this view.
     */
    private val decor by lazy { FrameLayout(context) }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based one. clear zeroes the seconds
     * and milliseconds, so Dates built here compare equal to the picker's.
     */
    private fun day(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }

    /**
     * The year to minute wheels are on and seconds are off, so the second wheel ends up GONE.
     */
    private fun picker(start: Calendar, end: Calendar, date: Calendar, onChange: (Date) -> Unit = {}): TimePickerView =
        TimePickerBuilder(context, null)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDecorView(decor)
            .setLayoutRes(R.layout.schedule_add_period_pickerview) {}
            .setTimeSelectChangeListener { onChange(it) }
            .setRangDate(start, end)
            .setDate(date)
            .setItemVisibleCount(5)
            .build()
            .also { it.show() }

    private fun wheel(id: Int): WheelView = decor.findViewById(id)

    private fun texts(id: Int): List<String> = wheel(id).let { w ->
        (0 until w.itemsCount).map { w.getContentText(w.adapter.getItem(it)) }
    }

    private fun shown(id: Int): String = wheel(id).let { it.getContentText(it.adapter.getItem(it.currentItem)) }

    @Test
    fun wheelsOfferOnlyTheRangeAndTheDaysOfTheMonth() {
        // The date, 1 February 2024 at 09:05, lies before the range start of 15 March 2024.
        val picker = picker(day(2024, 3, 15), day(2025, 2, 10), day(2024, 2, 1, 9, 5))
        // a date before the range is moved to its first day; the time of day stays
        assertEquals(day(2024, 3, 15, 9, 5).time, picker.date)
        assertEquals(listOf("2024", "2025"), texts(R.id.year))
        // Only March to December are offered, as the range starts in March 2024.
        assertEquals((3..12).map { "%02d".format(it) }, texts(R.id.month))
        assertEquals("15", texts(R.id.day).first())
        assertEquals("31", texts(R.id.day).last())
        assertEquals("09", shown(R.id.hour))
        assertEquals("05", shown(R.id.min))
        assertEquals(24, wheel(R.id.hour).itemsCount)
        assertEquals(View.GONE, wheel(R.id.second).visibility)

        // the last year ends with the range's last month and day
        picker.setDate(day(2025, 2, 20))
        // A date after the end, 20 February 2025, is pulled back to 10 February, taking the end's
        // time of 00:00.
        assertEquals(day(2025, 2, 10).time, picker.date)
        assertEquals(listOf("01", "02"), texts(R.id.month))
        assertEquals((1..10).map { "%02d".format(it) }, texts(R.id.day))

        // moving the range's start forward moves an earlier date with it
        picker.setDate(day(2024, 6, 1))
        picker.resetStartDate(day(2024, 7, 20))
        assertEquals(day(2024, 7, 20).time, picker.date)
    }

    @Test
    fun turningTheMonthWheelCutsTheDaysAndReportsTheDate() {
        val changes = ArrayList<Date>()
        picker(day(1999, 1, 1), day(2099, 12, 31), day(2024, 1, 31)) { changes.add(it) }
        // Measuring and laying out gives the wheels a size, which the drag needs for its centre
        // point and its row height.
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST)
        )
        decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)

        // drag the month wheel up by one row (January -> February), hold, release
        val month = wheel(R.id.month)
        val x = month.width / 2f
        val y = month.height / 2f
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Long, toY: Float) =
            month.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, toY, 0))
        touch(MotionEvent.ACTION_DOWN, 0, y)
        // Moving up by exactly one itemHeight shifts the wheel one row forward.
        touch(MotionEvent.ACTION_MOVE, 400, y - month.itemHeight)
        // The finger stays at the same place for another second before it lifts.
        touch(MotionEvent.ACTION_MOVE, 1400, y - month.itemHeight)
        touch(MotionEvent.ACTION_UP, 1500, y - month.itemHeight)
        // Advances the main looper by two seconds of clock, so the wheel settles and its change
        // callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals("02", shown(R.id.month))
        assertEquals("29", texts(R.id.day).last()) // 2024 is a leap year
        assertEquals("29", shown(R.id.day)) // the 31st no longer exists: the last day is kept
        assertEquals(day(2024, 2, 29).time, changes.last())
    }
}
