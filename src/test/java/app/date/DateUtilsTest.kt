/*
 * Sets the default time zone to Shanghai for each test and restores it afterwards. This keeps the
 * times built by at() and the dates DateUtils formats in one zone.
 */
package app.date

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

/** Message times (first argument) shown against the server's now (second argument). */
class DateUtilsTest {

    private val shanghai = TimeZone.getTimeZone("Asia/Shanghai")
    private lateinit var savedZone: TimeZone

    @Before
    fun setUp() {
        savedZone = TimeZone.getDefault()
        TimeZone.setDefault(shanghai)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(savedZone)
    }

    /**
     * mo is 1-based. clear() zeroes the seconds and milliseconds.
     */
    private fun at(y: Int, mo: Int, d: Int, h: Int, mi: Int): Long =
        Calendar.getInstance(shanghai).apply { clear(); set(y, mo - 1, d, h, mi) }.timeInMillis

    @Test
    fun sameDayShowsTodayAndTheMessageTime() {
        // Called through instance here and statically below, so both ways are covered.
        val text = DateUtils.instance.formatRelativeDate(at(2024, 3, 5, 14, 5), at(2024, 3, 5, 23, 59))
        // The same calendar day counts as today even when now is near midnight.
        assertEquals("今天14:05", text)
    }

    @Test
    fun otherDayOfTheSameYearShowsMonthAndDay() {
        assertEquals("01-10", DateUtils.formatRelativeDate(at(2024, 1, 10, 8, 0), at(2024, 3, 5, 9, 0)))
    }

    @Test
    fun otherYearShowsTheFullDate() {
        // Only 90 minutes apart, yet the full date is shown because the years differ.
        assertEquals("2023-12-31", DateUtils.formatRelativeDate(at(2023, 12, 31, 23, 0), at(2024, 1, 1, 0, 30)))
    }
}
