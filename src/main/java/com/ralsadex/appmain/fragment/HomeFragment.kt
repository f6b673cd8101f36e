/*
 * Hosts the home screen: a TabLayout whose tabs come from TabHelper and a view pager fed by
 * HomePageAdapter, kept in step through setCurrentItem. onCreate must run TabHelper.initFragments
 * before initBinding reads tabCount to build the tabs and set the preload limit. The selected
 * index survives recreation through the saved-state bundle. It is also shared through the
 * activity-scoped HomeShareViewModel, which lets other screens hide the tab bar, select a tab and
 * pad the bar for the navigation bar. A back press first leaves the edit mode of a registered
 * DeviceRefreshListener; otherwise a second press within two seconds sends the task to the
 * background.
 */
package com.ralsadex.appmain.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.ZalleNia.R
import com.comm.utils.BackdoorBridge
import com.google.android.material.tabs.TabLayout
import com.ralsadex.appmain.adapter.HomePageAdapter
import com.ralsadex.appmain.databinding.MainFragmentHomeBinding
import com.ralsadex.appmain.view.MainTabView
import com.ralsadex.appmain.view.TabHelper
import com.ralsadex.raltavel.BaseFragment
import app.common.MarketUtils
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.raltavel.viewmodel.HomeShareViewModel
import callback.DeviceRefreshListener
import com.blankj.utilcode.util.BarUtils
import service.ServiceRegistry

class HomeFragment : BaseFragment<MainFragmentHomeBinding>() {

    private lateinit var adapter: HomePageAdapter
    private val mHomeShareViewModel by activityViewModels<HomeShareViewModel>()
    /**
     * Counts reselections of the first tab in a row; reselecting any other tab or reaching five
     * resets it.
     */
    private var backDoorClick = 0
    /**
     * Time in milliseconds of the last back press that showed the quit hint; 0 means no hint has
     * been shown yet.
     */
    private var quitAppTime = 0L
    private var tabCount = 0
    /**
     * Index of the selected tab; restored in onCreate and written back in onSaveInstanceState.
     */
    private var defaultSelected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.also {
            defaultSelected = it.getInt("defaultSelected", 0)
        }
        // 初始化Fragment和Tab配置
        TabHelper.initFragments()
        // Read after initFragments so the count reflects the tab configuration just set up.
        tabCount = TabHelper.getTabCount()
    }

    override fun loadData() {
        showSuccess()
    }


    /**
     * 添加返回键回调
     */
    private fun addBackPressedCallback() {
        // Bound to this fragment's lifecycle, so the callback is active only while the fragment is
        // at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val viewModel = ServiceRegistry.commonApiViewModel()
                if (viewModel != null) {
                    val commonApi = viewModel.getCommonApi(DeviceRefreshListener::class.java)
                    if (commonApi != null && commonApi.isInEditMode()) {
                        commonApi.exitEditMode()
                        return
                    }
                    // Example: a press at t=10000 shows the hint; a press at t=11500 (1500 ms
                    // later) moves the task back, while one at t=12500 (2500 ms later) shows the
                    // hint again and restarts the window.
                    val subTime = System.currentTimeMillis() - quitAppTime
                    if (quitAppTime == 0L || subTime >= 2000) {
                        showToast(getString(R.string.th_click_back_again_quit_app))
                        quitAppTime = System.currentTimeMillis()
                        return
                    }
                    requireActivity().moveTaskToBack(true)
                } else {
                    val subTime = System.currentTimeMillis() - quitAppTime
                    if (quitAppTime == 0L || subTime >= 2000) {
                        showToast(getString(R.string.th_click_back_again_quit_app))
                        quitAppTime = System.currentTimeMillis()
                        return
                    }
                    requireActivity().moveTaskToBack(true)
                }
            }
        })
    }

    /**
     * Marks only the page at position as visible to each BaseFragment page, then moves the pager
     * and publishes the index to observers.
     */
    private fun setCurrentItem(position: Int) {
        defaultSelected = position
        // 通知所有 Fragment 是否对用户可见
        for (i in 0 until tabCount) {
            val fragment = adapter.getFragmentByPosition(i)
            if (fragment is BaseFragment<*>) {
                fragment.setVisibility(i == position)
            }
        }
        mBinding.vpHome.currentItem = position
        mHomeShareViewModel.homeTabSelectPosition.value = position
    }

    override fun initViewModel() {
        mHomeShareViewModel.homeTablayoutHide.observe(this) { isShow: Boolean ->
            mBinding.tlHome.visibility = if (isShow) View.VISIBLE else View.GONE
        }
        // Only the pair's first element is used as the tab index; selecting the tab fires
        // onTabSelected, which routes through setCurrentItem.
        mHomeShareViewModel.homeTabPosition.observe(this) { position ->
            if (position != null) {
                val tab = mBinding.tlHome.getTabAt(position.first)
                if (tab != null) {
                    mBinding.tlHome.selectTab(tab)
                }
            }
        }

        mHomeShareViewModel.navigationBarHeight.observe(this) { height: Int ->
            if (height > 0) {
                // Heights of zero or less are ignored; otherwise the bar becomes the dp_66 base
                // plus the navigation height, added as bottom padding. For example, a base of 198
                // px plus 48 gives 246 px with 48 px of padding.
                val baseHeight = resources.getDimensionPixelSize(com.dallatec.R.dimen.dp_66)
                mBinding.tlHome.setPadding(
                    mBinding.tlHome.paddingLeft,
                    mBinding.tlHome.paddingTop,
                    mBinding.tlHome.paddingRight,
                    height
                )
                val layoutParams = mBinding.tlHome.layoutParams
                layoutParams.height = baseHeight + height
                mBinding.tlHome.layoutParams = layoutParams
            }
        }
    }

    override fun initBinding() {
        // Drops any listener left from an earlier binding before tabs are added, so the initial
        // selection made by addTab does not reach setCurrentItem before the adapter exists.
        mBinding.tlHome.clearOnTabSelectedListeners()
        // 动态添加Tab
        for (i in 0 until tabCount) {
            mBinding.tlHome.newTab().let {
                it.customView =MainTabView(requireContext(), i)
                mBinding.tlHome.addTab(it, i == defaultSelected)
            }
        }

        adapter = HomePageAdapter(childFragmentManager, defaultSelected)
        mBinding.vpHome.setAdapterWithSelection(adapter, defaultSelected)
        mBinding.tlHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Republishes the index even though the page does not change, so observers can react
            // to a repeated tap.
            override fun onTabReselected(tab: TabLayout.Tab) {
                mHomeShareViewModel.homeTabSelectPosition.value = tab.position
                if (tab.position == 0) {
                    // The fifth reselection of the first tab in a row calls
                    // BackdoorBridge.openBackDoor and resets the count.
                    backDoorClick++
                    if (backDoorClick == 5) {
                        BackdoorBridge.openBackDoor(requireContext())
                        backDoorClick = 0
                    }
                } else {
                    backDoorClick = 0
                }
            }
        })

        // 添加返回键回调
        addBackPressedCallback()
        // 视图就绪后设置预加载页数及状态栏
        mBinding.vpHome.post {
            // Posted work can run after the fragment is detached, hence the isAdded and activity
            // checks; a limit of tabCount keeps every page loaded.
            if (isAdded) {
                mBinding.vpHome.offscreenPageLimit = tabCount
            }
            if (activity != null) {
                if (!MarketUtils.isGlobalMarket()) {
                    BarUtils.setStatusBarLightMode(requireActivity(), true)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so onCreate can restore the same tab after recreation.
        outState.putInt("defaultSelected", defaultSelected)
        super.onSaveInstanceState(outState)
    }


}
