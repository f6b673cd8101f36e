package app.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 日期工具类，提供日期格式化的公共方法
 */
object DateUtils {

    /** The callers reach the helpers through DateUtils.instance. */
    val instance: DateUtils get() = this

    /**
     * 根据时间戳格式化日期（Asia/Shanghai 时区）
     * - 同一年的同一天：返回“今天HH:mm”
     * - 同一年的不同天：返回“MM-dd”
     * - 不同年份：返回“yyyy-MM-dd”
     *
     * @param currentTimeStamp 当前时间戳
     * @param updateTimeStamp 更新时间戳
     * @return 格式化后的日期字符串
     */
    fun formatRelativeDate(currentTimeStamp: Long, updateTimeStamp: Long): String {
        // Used only for the output text. A new SimpleDateFormat is built on each call because the
        // class is not thread-safe.
        val tcz = TimeZone.getTimeZone("Asia/Shanghai")
        val currentDate = Date(currentTimeStamp)
        val updateDate = Date(updateTimeStamp)

        // Year and day are compared in the device's default time zone, not Asia/Shanghai. Two
        // timestamps can share a day only if they share a year, so the day check runs only inside
        // the year branch.
        return if (isSameYear(currentDate, updateDate)) {
            if (isSameDay(currentDate, updateDate)) {
                // The text is "今天" followed by HH:mm of currentTimeStamp, e.g. "今天14:05".
                SimpleDateFormat("HH:mm").apply {
                    timeZone = tcz
                }.run { "今天" + format(currentDate) }
            } else {
                SimpleDateFormat("MM-dd").apply {
                    timeZone = tcz
                }.run { format(currentDate) }
            }
        } else {
            SimpleDateFormat("yyyy-MM-dd").apply {
                timeZone = tcz
            }.run { format(currentDate) }
        }
    }

    /**
     * 判断两个日期是否在同一天
     *
     * @param currentDate 当前日期
     * @param updateDate 要比较的日期
     * @return 如果在同一天返回 true，否则返回 false
     */
    fun isSameDay(currentDate: Date?, updateDate: Date?): Boolean {
        // Null on either side counts as not the same day.
        if (currentDate == null || updateDate == null) return false
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Compares yyyy-MM-dd text, so 23:59 and 00:00 on the next local day differ.
        val currentDateStr = dateFormat.format(updateDate)
        return dateFormat.format(currentDate) == currentDateStr
    }

    /**
     * 判断两个日期是否在同一年
     *
     * @param currentDate 当前日期
     * @param updateDate 要比较的日期
     * @return 如果在同一年返回 true，否则返回 false
     */
    fun isSameYear(currentDate: Date?, updateDate: Date?): Boolean {
        if (currentDate == null || updateDate == null) return false
        // Only the four-digit year text is compared.
        val dateFormat = SimpleDateFormat("yyyy")
        val currentDateStr = dateFormat.format(updateDate)
        return dateFormat.format(currentDate) == currentDateStr
    }

}
