/*
 * Shows a month calendar with schedule marks and, below it, the chosen day's schedules split into
 * a priority tab and a common tab. Date changes flow from the calendar callbacks into year, month
 * and day; onMonthChange asks ScheduleEventVM for the month, the calendarSchema observer applies
 * the marks and requests that day's lists, and the daySchedules observer fills both adapters and
 * decides which list or the empty text is visible. onMonthChangeAvailable stays false until the
 * runnable posted at the end of initBinding runs, so earlier calendar callbacks are dropped.
 * Toggling a row's switch goes through fetchDayScheduleEnable and comes back in
 * handleEnableDaySchedule. Both that path and a RESULT_OK from AddScheduleActivity end in the
 * shared refresh callback, which refetches the month being shown.
 */
package com.ralsadex.schedule.ui.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R as UIResR
import com.velraria.viewmodel.AppProjectViewModel
import com.google.android.material.tabs.TabLayout
import com.haibin.calendarview.CalendarView
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmschedule.R
import com.ralsadex.bmschedule.databinding.FragmentScheduleCalendarBinding
import com.ralsadex.liblog.TLog
import com.ralsadex.pickerview.listener.OnTimeSelectListener
import com.ralsadex.schedule.adapter.ScheduleListAdapter
import com.ralsadex.schedule.adapter.ScheduleListViewHolder.ItemActionListener
import com.ralsadex.schedule.model.bean.ScheduleBean
import com.ralsadex.schedule.model.bean.ScheduleEnableWrapper
import com.ralsadex.schedule.ui.AddScheduleActivity
import com.ralsadex.schedule.viewmodel.ScheduleEventVM
import com.syroza.mibemex.core.TclDialog
import schedule.ScheduleRefreshCallback
import app.common.CommonLifecycleHelper
import app.picker.TimePickerHelper
import java.util.Calendar
import java.util.Date

/**
 * Registers itself as the calendar's select, intercept and month-change listener; the intercept
 * callbacks below return false or do nothing.
 */
class ScheduleCalendarFragment : BaseFragment<FragmentScheduleCalendarBinding>(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener {
    /**
     * Used only to read the selected project's id when a schedule's enable state is toggled.
     */
    private val appProjectViewModel by lazy {
        appViewModelProvider.get(AppProjectViewModel::class.java)
    }

    /**
     * Last date picked in the year/month popup; it is applied only when the popup is dismissed.
     */
    private var mChooseYearAndMonthData: Date? = null

    private val scheduleEventVM: ScheduleEventVM by viewModels()

    /**
     * Captured once when the fragment is created, so curYear, curMonth and curDay keep that
     * moment's values. MONTH is 0-based in java.util.Calendar, hence the +1: March reads as 2 and
     * is stored as 3.
     */
    private val date: Calendar = Calendar.getInstance()
    private val curYear = date.get(Calendar.YEAR)
    private val curMonth = date.get(Calendar.MONTH) + 1
    private val curDay = date.get(Calendar.DAY_OF_MONTH)

    /**
     * The current selection, with month in 1–12. It is updated by onCalendarSelect and
     * onMonthChange and used for every ScheduleEventVM request.
     */
    private var year: Int = curYear
    private var month: Int = curMonth
    private var day: Int = curDay

    /**
     * Gate for both calendar callbacks; it is set true only inside the runnable posted at the end
     * of initBinding.
     */
    private var onMonthChangeAvailable = false

    /**
     * Refetches the month currently shown. A loading dialog opened here is closed by the
     * calendarSchema observer.
     */
    private val mScheduleRefresh = object : ScheduleRefreshCallback {
        override fun onScheduleRefresh(showLoading: Boolean) {
            if (showLoading) {
                TclDialog.showLoading(requireContext())
            }
            scheduleEventVM.fetchMonthScheduleList(year, month)
        }
    }
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. RESULT_OK from AddScheduleActivity triggers the shared
     * refresh, so the marks and lists reload.
     */
    private val mScheduleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                CommonLifecycleHelper.instance.notifyScheduleRefresh()
            }
        }

    /**
     * The title uses the same year-dot-padded-month form as updateCurSelectTime, for example
     * 2025.03.
     */
    override fun initBinding() {
        //设置当前时间
        mBinding.includeCalendar.tvMonthYear.text =
            "${curYear}.${String.format("%02d", curMonth)}"

        // 创建自定义Tab
        for (i in 0 until 2) {
            // Two tabs are created: 0 is priority and 1 is common. createCustomTab styles tab 0 as
            // selected from the start.
            mBinding.tabLayoutScheduleList.addTab(createCustomTab(i))
        }

        // 设置Tab监听器
        mBinding.tabLayoutScheduleList.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = tab.customView?.findViewById<TextView>(R.id.tabText)
                textView?.let { updateTabTextStyle(it, true) }
                // The tab position decides which list, or the empty text, is shown.
                changeBottomListVisible(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView?.findViewById<TextView>(R.id.tabText)
                textView?.let { updateTabTextStyle(it, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        mBinding.rvPrioritySchedule.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mPriorityListAdapter
        }
        mBinding.rvCommonSchedule.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mCommonListAdapter
        }

        mBinding.includeCalendar.calendarView.apply {
            setOnCalendarSelectListener(this@ScheduleCalendarFragment)
            m()
            setOnCalendarInterceptListener(this@ScheduleCalendarFragment)
            setOnMonthChangeListener(this@ScheduleCalendarFragment)
            // Date bounds from the companion object, 1999-01-01 to 2099-12-31, passed as year,
            // month, day triples.
            n(MIN_YEAR, MIN_MONTH, MIN_DAY, MAX_YEAR, MAX_MONTH, MAX_DAY)
        }

        mBinding.includeCalendar.llTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //避免点击抖动
                v.isClickable = false
                // The arrow rotation and isShowMonthWheelView flip here and flip back in
                // mPopupWindowDismissListener, so they stay paired with the popup being open. The
                // month is passed minus one, so July goes in as 6.
                rotateYearAndMothChoose(!isShowMonthWheelView)
                isShowMonthWheelView = !isShowMonthWheelView
                TimePickerHelper.showTimePopup(
                    requireContext(),
                    mBinding.includeCalendar.tvMonthYear,
                    year,
                    month - 1,
                    day,
                    mTimeSelectListener,
                    mPopupWindowDismissListener
                )
                v.postDelayed({
                    v.isClickable = true
                }, 300)
            }
        })
        mBinding.includeCalendar.ivToday.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Blocks repeat presses; the button is enabled again 300 ms later.
                v.isClickable = false
                if (curYear != year || curMonth != month) {
                    // When another month is shown, isTodayClick tells the following onMonthChange
                    // to skip its clamp-and-reselect step, so today's day is kept. onMonthChange
                    // resets the flag.
                    isTodayClick = true
                }
                val lastDay = day
                day = curDay
                mBinding.includeCalendar.calendarView.k(curYear, curMonth, curDay)
                // In the month already shown, today's list is requested directly, and only if the
                // day actually changed. If another month was shown, the list arrives through the
                // month fetch and the calendarSchema observer instead.
                if (curYear == year && curMonth == month && curDay != lastDay) {
                    scheduleEventVM.getDaySchedulesFromMonth(curYear, curMonth, curDay)
                }
                v.postDelayed({
                    v.isClickable = true
                }, 300)
            }
        })

        // Paired with unregisterScheduleRefresh in onDestroy.
        CommonLifecycleHelper.instance.registerScheduleRefresh(requireContext(), mScheduleRefresh)
        //传入时间, 触发一次onMonthChange、onCalendarSelect
        mBinding.includeCalendar.calendarView.post {
            // Set before the call below, so from here on onMonthChange and onCalendarSelect are no
            // longer ignored.
            onMonthChangeAvailable = true
            mBinding.includeCalendar.calendarView.k(curYear, curMonth, curDay)
        }
    }

    override fun initViewModel() {
        // Arrives after each fetchMonthScheduleList. It closes any loading dialog, applies
        // non-null marks, then loads the selected day from the month data.
        scheduleEventVM.calendarSchema.observe(this) {
            TclDialog.dismissLoading()
            it?.let {
                mBinding.includeCalendar.calendarView.setSchemeDate(it)
            }
            scheduleEventVM.getDaySchedulesFromMonth(year, month, day)
        }
        scheduleEventVM.daySchedules.observe(this) {
            // Null is treated as empty, so both lists are cleared. Visibility then follows
            // whichever tab is currently selected.
            mPriorityListAdapter.addDataListWithClear(it?.prioritySchedules ?: emptyList())
            mCommonListAdapter.addDataListWithClear(it?.commonSchedules ?: emptyList())
            changeBottomListVisible(mBinding.tabLayoutScheduleList.selectedTabPosition)
        }

        scheduleEventVM.enableDaySchedules.observe(this) { wrapper ->
            handleEnableDaySchedule(wrapper)
        }
    }

    override fun loadData() {
        showSuccess()
    }

    /**
     * Ignored until start-up finishes. Every selection moves the lists back to the priority tab.
     * The day's list is fetched here only for clicks; other selections get it through the month
     * fetch path.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        if (!onMonthChangeAvailable) {
            return
        }
        mBinding.includeCalendar.ivToday.visibility =
            if (calendar.w()) View.GONE else View.VISIBLE
        year = calendar.s()
        month = calendar.k()
        day = calendar.i()
        TLog.i(TAG, "onCalendarSelect year:${year} ; month:${month} ; day:${day}")

        // 切换到第一个Tab "优先级"
        mBinding.tabLayoutScheduleList.let {
            it.selectTab(it.getTabAt(0))
        }

        if (isClick) {
            scheduleEventVM.getDaySchedulesFromMonth(year, month, day)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonLifecycleHelper.instance.unregisterScheduleRefresh(mScheduleRefresh)
    }

    /**
     * The parameters shadow the fields, hence this.year and this.month.
     */
    override fun onMonthChange(year: Int, month: Int) {
        if (!onMonthChangeAvailable) {
            return
        }
        TLog.i(TAG, "onMonthChange year:${year} ; month:${month} ; day:${day}")
        this.year = year
        this.month = month

        updateCurSelectTime(year, month)

        mBinding.includeCalendar.calendarView.f()
        if (!isTodayClick) {
            // Keeps the selected day but clamps it to the new month's length. For example, day 31
            // moving to February 2025 becomes 28, because getActualMaximum returns 28. month - 1
            // converts back to Calendar's 0-based month.
            val calendar = Calendar.getInstance()
            calendar.set(year, month - 1, 1)
            val max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            mBinding.includeCalendar.calendarView.k(year, month, day.coerceAtMost(max))
        } else {
            // A Today press already chose curDay, so the flag is consumed without reselecting.
            isTodayClick = false
        }
        //前进、后退月份, 获取日程标记
        scheduleEventVM.fetchMonthScheduleList(year, month)
    }

    /**
     * Returning false intercepts no date.
     */
    override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
        return false
    }

    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
    }

    private var isShowMonthWheelView = false
    private var isTodayClick = false

    /**
     * Only stores the pick; the calendar moves when the popup closes.
     */
    private val mTimeSelectListener = OnTimeSelectListener { date, v ->
        mChooseYearAndMonthData = date
    }

    /**
     * Converts the stored Date into a year, a month in 1–12 and a day, updates the title, and
     * passes them to the calendar. It then turns the arrow back and clears isShowMonthWheelView.
     */
    private val mPopupWindowDismissListener = PopupWindow.OnDismissListener {
        mChooseYearAndMonthData?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            val mYear = calendar.get(Calendar.YEAR)
            val mMonth = calendar.get(Calendar.MONTH) + 1
            val mDay = calendar.get(Calendar.DAY_OF_MONTH)

            mBinding.includeCalendar.tvMonthYear.text =
                "$mYear.${String.format("%02d", mMonth)}"
            mBinding.includeCalendar.calendarView.k(mYear, mMonth, mDay)
        }
        rotateYearAndMothChoose(!isShowMonthWheelView)
        isShowMonthWheelView = !isShowMonthWheelView
    }

    /**
     * Both adapters share the same handlers. Which adapter a row belongs to matters only in
     * handleEnableDaySchedule.
     */
    private val mPriorityListAdapter: ScheduleListAdapter by lazy {
        ScheduleListAdapter(object : ItemActionListener {
            override fun onItemClick(view: View, bean: ScheduleBean, position: Int) {
                jumpScheduleDetail(bean)
            }

            override fun onCheckChanged(bean: ScheduleBean, position: Int, isChecked: Boolean) {
                requestChangeScheduleEnable(bean, isChecked)
            }
        })
    }
    private val mCommonListAdapter: ScheduleListAdapter by lazy {
        ScheduleListAdapter(object : ItemActionListener {
            override fun onItemClick(view: View, bean: ScheduleBean, position: Int) {
                jumpScheduleDetail(bean)
            }

            override fun onCheckChanged(bean: ScheduleBean, position: Int, isChecked: Boolean) {
                requestChangeScheduleEnable(bean, isChecked)
            }
        })
    }


    /**
     * Opens AddScheduleActivity with pageType 1 and the schedule's id; the launcher's callback
     * handles the result.
     */
    private fun jumpScheduleDetail(bean: ScheduleBean) {
        val intent = Intent(requireContext(), AddScheduleActivity::class.java)
        intent.putExtra("pageType", 1)
        intent.putExtra("scheduleId", bean.scheduleId)
        mScheduleLauncher.launch(intent)
    }

    /**
     * 处理启用/禁用日程的结果
     */
    private fun handleEnableDaySchedule(result: ScheduleEnableWrapper?) {
        // Dismissed before the null check, so the dialog opened by requestChangeScheduleEnable
        // closes whatever comes back.
        TclDialog.dismissLoading()
        if (result == null) return

        if (result.reqSuccess) {
            showToast(com.ZalleNia.R.string.do_success)

            data class TargetDataInfo(
                val index: Int,
                val isCommon: Boolean
            )

            // 1. 确定目标位置
            val targetDataInfo = (if (result.schedule.isCommonSchedule()) {
                mCommonListAdapter.data
            } else {
                mPriorityListAdapter.data
            }).withIndex().firstOrNull { (_, bean) -> bean.scheduleId == result.schedule.scheduleId }?.let {
                TargetDataInfo(it.index, result.schedule.isCommonSchedule())
            } ?: return // 如果找不到对应的数据项，直接返回

            // 2. 更新UI
            if (targetDataInfo.isCommon) {
                // Only the changed row is rebound, instead of reloading the whole list.
                mCommonListAdapter.data[targetDataInfo.index].changeEnable(result.isEnable)
                mCommonListAdapter.notifyItemChanged(targetDataInfo.index)
            } else {
                mPriorityListAdapter.data[targetDataInfo.index].changeEnable(result.isEnable)
                mPriorityListAdapter.notifyItemChanged(targetDataInfo.index)
            }

            // 3. 刷新日历任务标识
            CommonLifecycleHelper.instance.notifyScheduleRefresh(false)
        } else {
            showToast(com.ZalleNia.R.string.do_fail)
        }
    }

    /**
     * 请求修改日程状态
     */
    private fun requestChangeScheduleEnable(bean: ScheduleBean, isChecked: Boolean) {
        TclDialog.showLoading(requireContext())
        // An empty string is sent as the project id when no project is selected. The outcome
        // returns through enableDaySchedules to handleEnableDaySchedule.
        scheduleEventVM.fetchDayScheduleEnable(
            appProjectViewModel.selectedProjectLiveData.value?.id ?: "",
            bean,
            isChecked
        )
    }

    private fun rotateYearAndMothChoose(clockwise: Boolean) {
        // When clockwise is true the arrow turns from 0 to 90 degrees, otherwise from 90 back to
        // 0, over 200 ms.
        val startRotation = if (clockwise) 0f else 90f
        val endRotation = if (clockwise) 90f else 0f

        val rotationAnimator = ObjectAnimator.ofFloat(
            mBinding.includeCalendar.ivMonthChoose,
            "rotation",
            startRotation,
            endRotation
        )
        rotationAnimator.duration = 200
        rotationAnimator.start()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCurSelectTime(year: Int, month: Int) {
        mBinding.includeCalendar.tvMonthYear.apply {
            // The month is zero-padded to two digits: 2025 and 3 give 2025.03.
            text = "${year}.${String.format("%02d", month)}"
        }
    }

    private fun createCustomTab(position: Int): TabLayout.Tab {
        return mBinding.tabLayoutScheduleList.newTab().apply {
            setCustomView(R.layout.layout_schedule_day_list_tab)

            customView?.findViewById<TextView>(R.id.tabText)?.let { textView ->
                updateTabTextStyle(textView, position == 0)

                // Positions other than 0 and 1 get empty text.
                textView.text = when (position) {
                    0 -> getString(UIResR.string.txt_schedule_priority)
                    1 -> getString(UIResR.string.txt_schedule_common)
                    else -> ""
                }
            }
        }
    }

    private fun updateTabTextStyle(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            // 选中状态
            textView.setBackgroundResource(R.drawable.bg_schedule_day_list_tab_item)
            TextViewCompat.setTextAppearance(
                textView,
                R.style.ScheduleListTabSelectedStyle
            )
        } else {
            // 未选中状态
            textView.background = null

            TextViewCompat.setTextAppearance(
                textView,
                R.style.ScheduleListTabUnSelectedStyle
            )
        }
    }

    /**
     * 设置任务列表
     * @param position
     */
    private fun changeBottomListVisible(position: Int) {
        // With both day lists empty, the tabs and both lists are hidden and only the empty text
        // shows, whatever the position.
        if (scheduleEventVM.isDaySchedulesEmpty()) {
            mBinding.tabLayoutScheduleList.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
            mBinding.rvPrioritySchedule.visibility = View.GONE
            mBinding.rvCommonSchedule.visibility = View.GONE
            return
        }

        // Each tab shows its own list or the empty text, never both. Any other position, such as
        // -1 when no tab is selected, leaves visibility as it was.
        when (position) {
            // 优先级 Tab
            0 -> {
                mBinding.tabLayoutScheduleList.visibility = View.VISIBLE
                mBinding.tvEmpty.visibility =
                    if (scheduleEventVM.isDayPrioritySchedulesEmpty()) View.VISIBLE else View.GONE
                mBinding.rvPrioritySchedule.visibility =
                    if (scheduleEventVM.isDayPrioritySchedulesEmpty()) View.GONE else View.VISIBLE
                mBinding.rvCommonSchedule.visibility = View.GONE // 优先级 Tab：通用列表不显示
            }
            // 通用 Tab
            1 -> {
                mBinding.tabLayoutScheduleList.visibility = View.VISIBLE
                mBinding.tvEmpty.visibility =
                    if (scheduleEventVM.isDayCommonSchedulesEmpty()) View.VISIBLE else View.GONE
                mBinding.rvPrioritySchedule.visibility = View.GONE // 通用 Tab：优先级列表不显示
                mBinding.rvCommonSchedule.visibility =
                    if (scheduleEventVM.isDayCommonSchedulesEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        private const val TAG = "ScheduleCalendarFragment"
        /**
         * Calendar range limits; together with MAX_MONTH and MAX_DAY the upper bound is
         * 2099-12-31.
         */
        private const val MIN_YEAR = 1999
        private const val MAX_YEAR = 2099
        private const val MIN_MONTH = 1
        private const val MAX_MONTH = 12
        private const val MIN_DAY = 1
        private const val MAX_DAY = 31
    }
}
