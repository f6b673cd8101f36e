/*
 * Hosts three schedule-list pages in a view pager whose tabs are built by a TabLayoutMediator and
 * restyled by a tab-selection listener. The schedule list comes from a view model scoped to the
 * activity, so it is shared with any other fragment of that activity that requests it. initBinding
 * wires the pager, the tabs and a refresh callback. loadData shows the loading state and starts a
 * fetch, and the allSchedules observer set up in initViewModel then switches the screen to success
 * or error. The refresh callback registered in initBinding is unregistered in onDestroy.
 */
package com.ralsadex.schedule.ui.fragment

import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.ZalleNia.R as UIResourceR
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.CommonLifecycleHelper
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.bmschedule.R
import com.ralsadex.bmschedule.databinding.FragmentScheduleListBinding
import com.ralsadex.schedule.adapter.ScheduleListPagerAdapter
import com.ralsadex.schedule.viewmodel.ScheduleListVM

import schedule.ScheduleRefreshCallback

class ScheduleListFragment : BaseFragment<FragmentScheduleListBinding>() {

    private lateinit var mPagerAdapter: ScheduleListPagerAdapter
    private val mViewModel: ScheduleListVM by activityViewModels()
    private var mFragmentList: List<Fragment> = listOf()

    private val mScheduleRefresh = object : ScheduleRefreshCallback {
        override fun onScheduleRefresh(needRefresh: Boolean) {
            // Any refresh notification triggers a full refetch, whose result reaches this screen
            // through the allSchedules observer.
            mViewModel.fetchAllScheduleList()
        }
    }

    private fun updateTabTextStyle(textview: TextView, selected: Boolean) {
        if (selected) {
            textview.setBackgroundResource(R.drawable.bg_schedule_day_list_tab_item)
            TextViewCompat.setTextAppearance(textview, R.style.ScheduleListTabSelectedStyle)
        } else {
            textview.background = null
            TextViewCompat.setTextAppearance(textview, R.style.ScheduleListTabUnSelectedStyle)
        }
    }

    override fun initBinding() {
        mFragmentList = listOf(
            AllScheduleListChildFragment(),
            PriorityScheduleListChildFragment(),
            CommonScheduleListChildFragment()
        )
        mPagerAdapter = ScheduleListPagerAdapter(this, mFragmentList)
        mBinding.vpSchedule.adapter = mPagerAdapter
        // Swiping is turned off, so pages change only when a tab is tapped.
        mBinding.vpSchedule.isUserInputEnabled = false

        TabLayoutMediator(mBinding.tabLayout, mBinding.vpSchedule) { tab, pos ->
            tab.setCustomView(R.layout.layout_schedule_list_tab)
            tab.customView?.findViewById<TextView>(R.id.tabText)?.apply {
                // Sets only the starting style, selected for the tab at the pager's current item;
                // the selection listener below handles later changes.
                updateTabTextStyle(this, pos == mBinding.vpSchedule.currentItem)
                // Positions 0 to 2 follow the order of mFragmentList, and any other position gets
                // empty text.
                text = when (pos) {
                    0 -> getString(UIResourceR.string.txt_schedule_all_lines)
                    1 -> getString(UIResourceR.string.txt_schedule_priority_lines)
                    2 -> getString(UIResourceR.string.txt_schedule_common_lines)
                    else -> ""
                }
            }
        }.attach()

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tabText)?.apply {
                    updateTabTextStyle(this, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tabText)?.apply {
                    updateTabTextStyle(this, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // This registration is paired with the unregister call in onDestroy.
        CommonLifecycleHelper.instance.registerScheduleRefresh(requireContext(), mScheduleRefresh)
    }

    override fun initViewModel() {
        mViewModel.allSchedules.observe(this) { result ->
            result.onSuccess {
                showSuccess()
            }
            // A failed result shows the error state, and a successful one shows the success state
            // in the branch above.
            result.exceptionOrNull()?.let {
                showError()
            }
        }
    }

    override fun loadData() {
        // The loading state stays until the observer reports success or failure.
        showLoading()
        mViewModel.fetchAllScheduleList()
    }

    override fun onDestroy() {
        CommonLifecycleHelper.instance.unregisterScheduleRefresh(mScheduleRefresh)
        super.onDestroy()
    }

}
