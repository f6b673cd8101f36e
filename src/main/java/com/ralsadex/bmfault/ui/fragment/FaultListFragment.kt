/*
 * Shows a paged list of faults for the selected project, with filter tabs and a tap-through search
 * bar. Each request goes to listViewModel, and its resultListLiveData observer fills the tab
 * counts and the adapter. Filter changes first record the chosen index per FilterType in the
 * activity-shared filterViewModel. They then reload through resetFilterParams, and
 * filterChangeTabView redraws the tabs from that shared state. A loading dialog is shown before
 * each request and hidden when any result arrives, success or failure.
 */
package com.ralsadex.bmfault.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.BaseContentFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmfault.R
import com.ralsadex.bmfault.databinding.BmfaultFragmentFaultListBinding
import com.ralsadex.bmfault.model.bean.FilterType
import com.ralsadex.bmfault.ui.adapter.FaultListAdapter
import com.ralsadex.bmfault.ui.widget.FilterTabView
import com.ralsadex.bmfault.viewmodel.FaultFilterViewModel
import com.ralsadex.bmfault.viewmodel.FaultListViewModel
import com.syroza.mibemex.core.TclDialog

class FaultListFragment : BaseContentFragment<BmfaultFragmentFaultListBinding>() {

    private val listViewModel by viewModels<FaultListViewModel>()

    /**
     * Reads the selected project from an app-wide provider; its id may be null when no project is
     * selected and is passed on as is.
     */
    private val appProjectViewModel: AppProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider.get(AppProjectViewModel::class.java)
    }

    /**
     * On an item tap, passes that fault's id and the current project id to the detail screen.
     */
    private val faultListAdapter: FaultListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaultListAdapter {
            val bundle = Bundle().apply {
                putString("faultId", it.id)
                putString("projectId", appProjectViewModel.selectedProjectLiveData.value?.id)
            }
            mNavController.navigate(R.id.faultDetailFragment, bundle, navOptions)
        }
    }

    /**
     * Activity-scoped, so the filter selection is shared with other fragments of the same
     * activity.
     */
    private val filterViewModel: FaultFilterViewModel by activityViewModels()

    override val contentLayout: ViewGroup
        get() = mBinding.clContent

    override fun initBinding() {
        super.initBinding()

        mBinding.searchView.root.setOnClickListener {
            // Block repeated clicks until a short delay has passed
            with(mBinding.searchView.root) {
                isClickable = false
                mNavController.navigate(R.id.faultSearchFragment)
                postDelayed({ isClickable = true }, 300)
            }
        }

        with(mBinding.rvFault) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = faultListAdapter
        }

        // Only load-more is wired here; the observer calls finishLoadMore once the next result
        // arrives.
        mBinding.refreshLayout.setOnLoadMoreListener {
            listViewModel.requestFaultList()
        }

        mBinding.tabView.tabItemClickListener = object : FilterTabView.TabItemClickListener {

            override fun onFilterReset() {

                // Clears all four filter keys to empty strings and sets every filter type's index
                // back to 0, so the tab view shows no active filter.
                val filterParams = mutableMapOf<String, String>().apply {
                    this["category"] = ""
                    this["alarmLevel"] = ""
                    this["faultStatus"] = ""
                    this["faultType"] = ""
                }
                filterViewModel.filterSelectInfo[FilterType.DEVICE] = 0
                filterViewModel.filterSelectInfo[FilterType.LEVEL] = 0
                filterViewModel.filterSelectInfo[FilterType.RESOLVE] = 0
                filterViewModel.filterSelectInfo[FilterType.FAULT_TYPE] = 0
                showLoadingDialog()
                listViewModel.resetFilterParams(filterParams)
                filterChangeTabView()
            }

            override fun onFilterApplied(filterParams: Map<String, String>) {
                showLoadingDialog()
                listViewModel.resetFilterParams(filterParams)
                filterChangeTabView()
            }


            override fun onTabSelected(deviceItemType: String, position: Int) {
                // Copies the current params so other active filters are kept and only the category
                // changes.
                val filterParams = mutableMapOf<String, String>().apply {
                    this.putAll(listViewModel.filterParams)
                    this["category"] = deviceItemType
                }

                filterViewModel.filterSelectInfo[FilterType.DEVICE] = position
                showLoadingDialog()
                listViewModel.resetFilterParams(filterParams)
                filterChangeTabView()
            }
        }
    }

    override fun loadData() {
        showSuccess()
        showLoadingDialog()
        listViewModel.requestFaultList()
    }


    override fun initTitle(): TitleBean = setCommTitle(getString(com.ZalleNia.R.string.txt_fault_list))

    override fun initViewModel() {
        listViewModel.initParams(appProjectViewModel.selectedProjectLiveData.value?.id)
        // Hides the dialog and ends load-more before the failure check, so a failed request still
        // stops both spinners while keeping the old list and tab counts.
        listViewModel.resultListLiveData.observe(this) { fetchResult ->
            hiddenLoadingDialog()
            mBinding.refreshLayout.finishLoadMore()
            if (fetchResult.isFailure) {
                return@observe
            }
            val dashboardResult = fetchResult.getOrNull()
            dashboardResult?.let {
                mBinding.tabView.setTabCount(it)
            }

            val resultPageList = dashboardResult?.deviceFaults
            resultPageList?.let {
                // Page 1 replaces the list and swaps in the empty view when nothing came back,
                // including a null list; later pages append.
                if (it.page == 1) {
                    val faultList = it.list ?: arrayListOf()

                    mBinding.tvEmpty.isVisible = faultList.size <= 0
                    mBinding.refreshLayout.isVisible = faultList.isNotEmpty()
                    faultListAdapter.addDataListWithClear(faultList)
                } else {
                    faultListAdapter.addDataList(it.list ?: arrayListOf())
                }

                // For example, page 3 with totalPage 3 turns off further load-more; page 2 of 3
                // leaves it on.
                mBinding.refreshLayout.setNoMoreData(it.page >= it.totalPage)
            }
        }
    }

    private fun filterChangeTabView() {
        // The filter marker is on when any filter is selected; the highlighted tab falls back to 0
        // when DEVICE has no entry.
        mBinding.tabView.setFilterSelect(!filterViewModel.isAllUnSelect())
        mBinding.tabView.setItemSelected(filterViewModel.filterSelectInfo[FilterType.DEVICE] ?: 0)
    }

    override fun showLoadingDialog() {
        // Uses TclDialog with the fragment's current context for every loading dialog this
        // fragment shows.
        TclDialog.showLoading(context)
    }

    override fun hiddenLoadingDialog() {
        TclDialog.dismissLoading()
    }
}
