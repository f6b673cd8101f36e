/*
 * Passes each non-empty commonSchedules update to the adapter's addDataListWithClear and hides the
 * empty view; a null or empty list shows it instead.
 */
package com.ralsadex.schedule.ui.fragment

class CommonScheduleListChildFragment : BaseScheduleListChildFragment() {

    override fun initViewModel() {
        super.initViewModel()
        mViewModel.commonSchedules.observe(this) {
            if (it.isNullOrEmpty()) {
                showEmptyView(true)
            } else {
                mAdapter.addDataListWithClear(it)
                showEmptyView(false)
            }
        }
    }
}
