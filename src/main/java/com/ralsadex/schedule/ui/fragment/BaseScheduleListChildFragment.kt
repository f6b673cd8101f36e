/*
 * Provides the shared screen for the schedule list tabs: subclasses feed schedules into mAdapter,
 * and this base handles item taps and switch toggles. A tap opens AddScheduleActivity for that
 * schedule, and an OK result triggers a schedule refresh. A toggle shows a loading dialog and asks
 * the view model to change the enable state. The outcome arrives through enableSchedules, which
 * dismisses the dialog, shows a toast and updates the matching row. Subclasses must call super in
 * the @CallSuper hooks so the list, the enable observer and the success state are set up.
 */
package com.ralsadex.schedule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmschedule.databinding.FragmentScheduleListChildBinding
import com.ralsadex.schedule.adapter.ScheduleListAdapter
import com.ralsadex.schedule.adapter.ScheduleListViewHolder
import com.ralsadex.schedule.model.bean.ScheduleBean
import com.ralsadex.schedule.model.bean.ScheduleEnableWrapper
import com.ralsadex.schedule.ui.AddScheduleActivity
import com.ralsadex.schedule.viewmodel.ScheduleListVM
import com.syroza.mibemex.core.TclDialog
import app.common.CommonLifecycleHelper

abstract class BaseScheduleListChildFragment : BaseFragment<FragmentScheduleListChildBinding>() {

    /**
     * Scoped to the activity, so every child fragment shares one instance and receives the same
     * enableSchedules results.
     */
    protected val mViewModel: ScheduleListVM by activityViewModels()
    internal val appProjectViewModel by lazy {
        appViewModelProvider[AppProjectViewModel::class.java]
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts, which the
     * activity result API requires.
     */
    internal val mScheduleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                CommonLifecycleHelper.notifyScheduleRefresh()
            }
        }

    internal val mAdapter by lazy {
        ScheduleListAdapter(object : ScheduleListViewHolder.ItemActionListener {
            override fun onItemClick(
                view: View,
                bean: ScheduleBean,
                position: Int
            ) {
                mScheduleLauncher.launch(Intent(requireContext(), AddScheduleActivity::class.java).apply {
                    putExtra("pageType", 1)
                    putExtra("scheduleId", bean.scheduleId)
                })
            }

            override fun onCheckChanged(bean: ScheduleBean, position: Int, isChecked: Boolean) {
                // Dismissed in handleEnableSchedule once the view model posts a result; with no
                // selected project, an empty id is passed.
                TclDialog.showLoading(requireContext())
                mViewModel.fetchScheduleEnable(
                    appProjectViewModel.selectedProjectLiveData.value?.id ?: "",
                    bean, isChecked
                )
            }
        })
    }

    @CallSuper
    override fun initBinding() {
        mBinding.rvScheduleList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
    }

    @CallSuper
    override fun initViewModel() {
        mViewModel.enableSchedules.observe(this) {
            handleEnableSchedule(it)
        }
    }

    @CallSuper
    override fun loadData() {
        showSuccess()
    }

    /** 处理定时启用 */
    private fun handleEnableSchedule(result: ScheduleEnableWrapper?) {
        // Runs before the null check, so the loading dialog closes even when no result arrives.
        TclDialog.dismissLoading()
        result ?: return
        if (result.reqSuccess) {
            showToast(R.string.do_success)
            // Every child fragment gets the same result, so a fragment whose list lacks this
            // schedule gets -1 and leaves its rows untouched.
            val index = mAdapter.data.indexOfFirst {
                it.scheduleId == result.schedule.scheduleId
            }
            if (index != -1) {
                mAdapter.data[index].changeEnable(result.isEnable)
                mAdapter.notifyItemChanged(index)
            }
            CommonLifecycleHelper.notifyScheduleRefresh(false)
        } else {
            showToast(R.string.do_fail)
        }
    }

    protected fun showEmptyView(isShow: Boolean) {
        mBinding.rvScheduleList.isVisible = !isShow
        mBinding.tvEmpty.isVisible = isShow
    }
}
