/*
 * Loads one month of schedules through the repository and publishes both the day list and a map of
 * calendar markers, one marker for each day that holds at least one schedule. Day queries do not
 * hit the network: they search the month list cached by the last fetch, so fetchMonthScheduleList
 * must run before getDaySchedulesFromMonth for a day to be found. The emptiness checks read
 * whatever day the last query selected. Enabling or disabling a schedule reports its outcome
 * through a wrapper carrying a success flag, the schedule and the requested state.
 */
package com.ralsadex.schedule.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.networkapi.download.DownloadApi
import com.ralsadex.schedule.model.bean.ScheduleBean
import com.ralsadex.schedule.model.bean.ScheduleDayBean
import com.ralsadex.schedule.model.bean.ScheduleEnableWrapper
import com.ralsadex.schedule.model.bean.ScheduleWrapper
import com.ralsadex.schedule.model.repository.ScheduleHomeRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ScheduleEventVM(app: Application) : BaseViewModel(app) {
    private val mScheduleHomeRepository = ScheduleHomeRepository()

    //日历标记点数据
    private val _calendarSchema = MutableLiveData<Map<String, com.haibin.calendarview.Calendar>>()
    val calendarSchema = _calendarSchema.asLiveData()

    //月日程数据
    private val _monthAllSchedules = MutableLiveData<List<ScheduleDayBean>>()
    val monthAllSchedules = _monthAllSchedules.asLiveData()

    //某一天日程数据
    private val _daySchedules = MutableLiveData<ScheduleDayBean?>()
    val daySchedules = _daySchedules.asLiveData()

    //某一天优先级日程
    private val _dayPrioritySchedules = MutableLiveData<List<ScheduleBean>?>()
    val dayPrioritySchedules = _dayPrioritySchedules.asLiveData()

    //某一天普通日程
    private val _dayCommonSchedules = MutableLiveData<List<ScheduleBean>?>()
    val dayCommonSchedules = _dayCommonSchedules.asLiveData()

    //某一天日程的启用状态
    private val _enableDaySchedules = MutableLiveData<ScheduleEnableWrapper?>()
    val enableDaySchedules = _enableDaySchedules.asLiveData()


    /**
     * 获取日程列表
     */
    fun fetchMonthScheduleList(year: Int, month: Int) {
        viewModelScope.launch {
            // Pads single-digit months so the request date reads like "2024-03" for year 2024 and
            // month 3, while month 12 gives "2024-12"; months are taken as 1-based.
            val date: String = if (month < 10) {
                "$year-0$month"
            } else {
                "$year-$month"
            }

            val params = HashMap<String, String>().apply {
                put("date", date)
            }
            with(DownloadApi) {
                // Each emitted response is turned into a wrapper holding the raw day list plus a
                // marker map built from it.
                mScheduleHomeRepository.getScheduleList(params).map { response ->
                    val scheduleDTOList = response.data?.scheduleDTOList
                    val scheduleMap = mutableMapOf<String, com.haibin.calendarview.Calendar>()
                    // One Calendar instance is shared by every day in the loop and overwritten for
                    // each parse.
                    val parseCalender = Calendar.getInstance()
                    scheduleDTOList?.forEach {
                        createSchemeAndPutInMap(it, parseCalender, scheduleMap)
                    }

                    ScheduleWrapper(scheduleDTOList, scheduleMap)
                }.let { applySchedulers(it) }.catch { e ->
                    e.printStackTrace()
                    // On failure the month cache is cleared, so later day queries return null, and
                    // the markers are emptied.
                    _monthAllSchedules.value = null
                    _calendarSchema.value = emptyMap()
                }.collect {
                    val monthSchedules = it.monthSchedules
                    _monthAllSchedules.value = monthSchedules
                    // A null marker map falls back to an empty one, so observers never receive
                    // null here.
                    _calendarSchema.value = it.schemeMap ?: emptyMap()
                }
            }
        }
    }

    //查询指定日期当天的日程安排(只支持当月日期)
    fun getDaySchedulesFromMonth(year: Int, month: Int, day: Int) {
        // LiveData values are assigned directly below, so the coroutine runs on the main
        // dispatcher; immediate avoids a re-dispatch when already on main.
        viewModelScope.launch (Dispatchers.Main.immediate){
            val date: String = if (month < 10) {
                "$year-0$month"
            } else {
                "$year-$month"
            }

            // For day 5 of that month this gives "2024-03-05", which must equal a
            // ScheduleDayBean.date exactly to match.
            val date2 = if (day < 10) {
                "$date-0$day"
            } else {
                "$date-$day"
            }

            // The cache is read on the main thread before switching to IO; with no prior fetch it
            // is null and all three day values become null.
            val monthScheduleList = _monthAllSchedules.value
            val deferred = async (Dispatchers.IO){
                monthScheduleList?.firstOrNull {
                    it.date == date2
                }
            }
            val daySchedule = deferred.await()
            _daySchedules.value = daySchedule
            // Both lists are null when the date is absent from the cached month.
            _dayPrioritySchedules.value = daySchedule?.prioritySchedules
            _dayCommonSchedules.value = daySchedule?.commonSchedules
        }
    }

    fun isDayCommonSchedulesEmpty(): Boolean {
        // A missing day and a null list both count as empty.
        return daySchedules.value?.commonSchedules.let {
            it.isNullOrEmpty()
        }
    }

    fun isDayPrioritySchedulesEmpty(): Boolean {
        return daySchedules.value?.prioritySchedules.let {
            it.isNullOrEmpty()
        }
    }

    fun isDaySchedulesEmpty(): Boolean {
        // True only when both the common and the priority lists are null or empty.
        return isDayCommonSchedulesEmpty() && isDayPrioritySchedulesEmpty()
    }

    //设置日程当天是否启用
    fun fetchDayScheduleEnable(projectId: String, schedule: ScheduleBean, isEnable: Boolean) {
        launchOnUI {
            with(DownloadApi) {
                // The catch emits a failure wrapper and each successful emission emits a success
                // wrapper, both carrying the same schedule and requested flag.
                mScheduleHomeRepository.fetchDayScheduleEnable(
                    projectId, schedule, isEnable
                ).applySchedulers().catch { e ->
                    _enableDaySchedules.value = ScheduleEnableWrapper(false, schedule, isEnable)
                }.collect {
                    _enableDaySchedules.value = ScheduleEnableWrapper(true, schedule, isEnable)
                }
            }
        }
    }

    private fun createSchemeAndPutInMap(
        scheduleDayBean: ScheduleDayBean,
        parseCalender: Calendar,
        scheduleMap: MutableMap<String, com.haibin.calendarview.Calendar>,
    ) {
        try {
            // Days without a date get no marker.
            val date = scheduleDayBean.date ?: return
            val scheduleCommonSize = scheduleDayBean.commonSchedules?.size ?: 0
            val schedulePrioritySize = scheduleDayBean.prioritySchedules?.size ?: 0
            // Only days with at least one common or priority schedule get a marker.
            if (scheduleCommonSize != 0 || schedulePrioritySize != 0) {
                // A date that fails to parse throws, and the catch below skips that day silently.
                val parse =
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date) ?: return
                parseCalender.time = parse
                val year = parseCalender.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so "2024-03-05" yields year 2024, month 3 and day
                // 5.
                val month = parseCalender[Calendar.MONTH] + 1
                val day = parseCalender[Calendar.DATE]
                val scheme = getSchemeCalendar(
                    year, month, day
                )
                // Keyed by the marker's own string form, so a repeated date replaces the earlier
                // entry.
                scheduleMap[scheme.toString()] = scheme
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Every caller here uses the default color.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int = 0xFFFF4040.toInt()): com.haibin.calendarview.Calendar  {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        calendar.setSchemeColor(color);
        return calendar
    }
}
