/*
 * Runs the schedule home screen, where a ViewPager2 holding the calendar and list fragments is
 * linked to a TabLayout and sits below title-bar back and add icons. initBinding builds the pager,
 * attaches the mediator, and adds a selection listener that swaps the tab text styles. It also
 * attaches click listeners to both icons. The add icon reaches jumpScheduleAdd, which starts
 * AddScheduleActivity through mScheduleLauncher, and a RESULT_OK return sends a schedule refresh
 * notification.
 */
package com.ralsadex.schedule.ui

import android.content.Intent
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.ZalleNia.R as UiResourceR
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmschedule.R
import com.ralsadex.bmschedule.databinding.BmScheduleHomeActivityBinding
import com.ralsadex.schedule.adapter.ScheduleHomePagerAdapter
import com.ralsadex.schedule.ui.fragment.ScheduleCalendarFragment
import com.ralsadex.schedule.ui.fragment.ScheduleListFragment
import app.common.CommonLifecycleHelper

/**
 * 日程入口页面，使用 TabLayout 和 ViewPager2 展示
 * 日历视图和列表视图
 */
@Route(path = "/schedule/home")
class ScheduleHomeActivity :
    BaseActivity<BmScheduleHomeActivityBinding>() {

    private var mPagerAdapter: ScheduleHomePagerAdapter? = null
    /**
     * Filled in initBinding and handed to the pager adapter; its order fixes the page positions.
     */
    private var mFragmentList: List<Fragment> = emptyList()

    /**
     * 从添加日程页面带结果返回的监听器
     */
    private val mScheduleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only a RESULT_OK return triggers the refresh, and other results do nothing.
                // Registering as a field initializer meets the rule that registration happens
                // before the activity starts.
                CommonLifecycleHelper.notifyScheduleRefresh()
            }
        }

    /**
     * 初始化ViewBinding
     */
    override fun initBinding() {
        // 配置ViewPager2
        mFragmentList = listOf(
            ScheduleCalendarFragment(),
            ScheduleListFragment()
        )

        mPagerAdapter = ScheduleHomePagerAdapter(this, mFragmentList)
        binding.vpSchedule.adapter = mPagerAdapter
        // Swiping is off, so the page changes only when a tab is tapped.
        binding.vpSchedule.isUserInputEnabled = false

        // 使用 TabLayoutMediator 自动关联 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.vpSchedule) { tab, position ->
            tab.setCustomView(R.layout.layout_schedule_home_tab)
            // If the custom layout has no tabText view, the tab is left unstyled and untitled.
            val titleTextView = tab.customView?.findViewById<TextView>(R.id.tabText)
            if (titleTextView != null) {
                // On attach, the tab of the page now shown gets the selected style and the other
                // tabs get the unselected one. The listener below keeps them in sync after that.
                updateTabTextStyle(titleTextView, position == binding.vpSchedule.currentItem)
                // Titles follow the mFragmentList order: 0 is the calendar page and 1 is the list
                // page. Any other position gets an empty title.
                titleTextView.text = when (position) {
                    0 -> getString(UiResourceR.string.txt_calendar)
                    1 -> getString(UiResourceR.string.txt_list)
                    else -> ""
                }
            }
        }.attach()

        // 监听 Tab 选中状态
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting and unselecting swap the same label between the two text appearances, and
            // reselecting a tab changes nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabTextView = tab.customView?.findViewById<TextView>(R.id.tabText)
                if (tabTextView != null) {
                    updateTabTextStyle(tabTextView, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabTextView = tab.customView?.findViewById<TextView>(R.id.tabText)
                if (tabTextView != null) {
                    updateTabTextStyle(tabTextView, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        //返回
        binding.ivTitleBack.setOnClickListener(
            HomeBackClickListener(binding.ivTitleBack, 300L, this@ScheduleHomeActivity)
        )
        //新增日程
        binding.ivTitleAdd.setOnClickListener(
            AddClickListener(binding.ivTitleAdd, 300L, this@ScheduleHomeActivity)
        )
    }

    /**
     * Called by AddClickListener. It passes pageType 0 and launches through mScheduleLauncher so
     * the result reaches the refresh callback.
     */
    fun jumpScheduleAdd() {
        val intent = Intent(this@ScheduleHomeActivity, AddScheduleActivity::class.java)

        // 创建日程
        intent.putExtra(
            "pageType",
            0
        )
        mScheduleLauncher.launch(intent)
    }

    private fun updateTabTextStyle(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            TextViewCompat.setTextAppearance(
                textView,
                R.style.ScheduleTabLayoutSelectedTextSize
            )
        } else {
            TextViewCompat.setTextAppearance(
                textView,
                R.style.ScheduleTabLayoutUnSelectedTextSize
            )
        }
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // Nothing is fetched here; the page reports success straight away.
        showSuccess()
    }

    /**
     * 初始化ViewModel
     */
    override fun initViewModel() {
    }

    /**
     * 初始化状态栏
     */
    override fun setStatusBar(isLightMode: Boolean, color: Int) {
        // Both parameters are ignored, so the status bar always gets light mode and the fixed
        // color value -1.
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, -1)
    }
}
