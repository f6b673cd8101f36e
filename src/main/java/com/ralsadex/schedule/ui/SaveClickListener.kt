/*
 * Validates and submits the schedule form when save is tapped. Request params are built from the
 * binding and both time pickers. If they exist, a loading dialog shows, then update is called in
 * detail mode and add otherwise, both with the selected project's id. The view stays unclickable
 * for delay to block double submits.
 */
package com.ralsadex.schedule.ui

import android.view.View
import com.ZalleNia.R
import com.syroza.mibemex.core.TclDialog
import ui.ToastUtils

class SaveClickListener(
    private val clickView: View,
    private val delay: Long,
    private val activity: AddScheduleActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickView.isClickable = false
        val deviceEnable = activity.mScheduleAddVM.turnOnTimeEnable.getValue()
        // Device params are checked only when turnOnTimeEnable is exactly 1, and null or any other
        // value skips the check. For example, a value of 1 with a failing checkDeviceParams shows
        // the incomplete-device toast instead of saving.
        if (deviceEnable == null || deviceEnable != 1 || activity.mScheduleAddVM.checkDeviceParams()) {
            val params = activity.mScheduleAddVM.getAddScheduleParams(
                activity.binding,
                activity.mTimePickerOpen,
                activity.mTimePickerClose
            )
            // Null params send nothing and show no loading dialog, but the view is still
            // re-enabled below.
            if (params != null) {
                TclDialog.showLoading(activity)
                if (activity.isDetail()) {
                    // With no selected project, the id passed falls back to an empty string.
                    activity.mScheduleAddVM.fetchUpdateSchedule(
                        activity.appProjectViewModel.selectedProjectLiveData
                            .getValue()?.id ?: "",
                        params
                    )
                } else {
                    activity.mScheduleAddVM.fetchAddSchedule(
                        activity.appProjectViewModel.selectedProjectLiveData
                            .getValue()?.id ?: "", params
                    )
                }
            }
        } else {
            ToastUtils.showToastRes(R.string.txt_device_not_set_complete)
        }
        clickView.postDelayed({
            clickView.isClickable = true
        }, delay)
    }
}
