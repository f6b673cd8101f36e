/*
 * Unwraps each allSchedules value with getOrNull, so a null or empty outcome shows the empty view,
 * and a list is passed to addDataListWithClear.
 */
package com.ralsadex.schedule.ui.fragment

class AllScheduleListChildFragment : BaseScheduleListChildFragment() {

    override fun initViewModel() {
        super.initViewModel()
        mViewModel.allSchedules.observe(this) {
            val res = it.getOrNull()
            if (res.isNullOrEmpty()) {
                showEmptyView(true)
            } else {
                mAdapter.addDataListWithClear(res)
                showEmptyView(false)
            }
        }
    }
}
