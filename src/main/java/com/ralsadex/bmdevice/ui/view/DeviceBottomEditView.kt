/*
 * Bottom action bar for the selected devices in a list, offering remove from group, copy to group
 * and opening the control page. Each action pulls the current selection through the
 * onGetSelecteList callback and keeps only non-null device IDs. When none remain, it shows a toast
 * and does nothing else. Dialogs get the selected project ID from an application-wide view model
 * and are shown through the host activity's fragment manager.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdevice.model.bean.DeviceEntity
import com.ralsadex.bmdevice.ui.dialog.CopyGroupDialog
import com.ralsadex.bmdevice.ui.dialog.RemoveGroupDialog
import com.ralsadex.bmdeviceui.R
import com.ralsadex.bmdeviceui.databinding.ViewBottomEditBinding
import com.ralsadex.bmreact.utils.RnPathUtils

class DeviceBottomEditView @JvmOverloads constructor(
    context: Context,
    var onGetSelecteList: () -> List<DeviceEntity>,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DeviceBaseView<ViewBottomEditBinding>(context, attrs, defStyleAttr) {
    //app viewmodel
    private val appProjectViewModel: AppProjectViewModel by lazy {
        // Taken from the application's provider rather than the activity, so the selected project
        // matches what other screens see.
        BaseApplication.getInstance().appViewModelProvider.get(AppProjectViewModel::class.java)
    }

    private val bottomShowAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_bottom)
    }

    /**
     * Runs on every attach, so the slide-in plays each time the bar is shown. The empty root
     * listener keeps taps on the bar from reaching the list beneath.
     */
    override fun initBinding() {
        //初始化动画
        startAnimation(bottomShowAnim)
        //消费点击事件
        mBindingV.root.setOnClickListener { }

        //移除分组单击
        val tvRemoveGroup = mBindingV.tvRemoveGroup
        // Each button disables itself and re-enables 300 ms later, so a fast double tap opens one
        // dialog or page, not two.
        tvRemoveGroup.setOnClickListener {
            tvRemoveGroup.isClickable = false
            showRemoveGroupDialog()
            tvRemoveGroup.postDelayed({ tvRemoveGroup.isClickable = true }, 300L)
        }

        //去控制设备
        val tvControl = mBindingV.tvControl
        tvControl.setOnClickListener {
            tvControl.isClickable = false
            goRnControlPage()
            tvControl.postDelayed({ tvControl.isClickable = true }, 300L)
        }

        //复制到分组
        val tvCopyGroup = mBindingV.tvCopyGroup
        tvCopyGroup.setOnClickListener {
            tvCopyGroup.isClickable = false
            showCopyGroupDialog()
            tvCopyGroup.postDelayed({ tvCopyGroup.isClickable = true }, 300L)
        }

    }

    /**
     * 拷贝到分组对话框
     */
    fun showCopyGroupDialog() {
        val selectDeviceID = onGetSelecteList.invoke().mapNotNull { it.deviceId }
        if (selectDeviceID.isEmpty()) {
            showToast(context.getString(com.ZalleNia.R.string.selected_tips))
            return
        }
        // The group list is read from the filtered aggregate in the device list view model and is
        // null if that LiveData holds no value yet.
        CopyGroupDialog(
            appProjectViewModel.selectedProjectLiveData.value?.id ?: "",
            selectDeviceID,
            deviceListViewModel.deviceListAggregateFliter.value?.groupList
        ).show(
            (context as FragmentActivity).supportFragmentManager.beginTransaction(),
            "CopyGroupDialog"
        )
    }

    /**
     * 移除分组对话框
     */
    fun showRemoveGroupDialog() {
        var selectDeviceID = onGetSelecteList.invoke().mapNotNull { it.deviceId }
        if (selectDeviceID.isEmpty()) {
            showToast(context.getString(com.ZalleNia.R.string.selected_tips))
            return
        }
        RemoveGroupDialog(
            appProjectViewModel.selectedProjectLiveData.value?.id ?: "",
            selectDeviceID
        ).show(
            (context as FragmentActivity).supportFragmentManager.beginTransaction(),
            "RemoveGroupDialog"
        )
    }


    /**
     * Unlike the dialog actions, this also writes the selection into the activity-scoped device
     * list view model before starting the control page, so that state outlives this bar.
     */
    internal fun goRnControlPage() {
        val selectDeviceID = onGetSelecteList.invoke().mapNotNull { it.deviceId }
        if (selectDeviceID.isEmpty()) {
            showToast(context.getString(com.ZalleNia.R.string.selected_tips))
            return
        }
        //记住选中设备
        deviceListViewModel.rememberSelectedDevices(selectDeviceID)
        RnPathUtils.go2H5AndRnActivity(selectDeviceID, context)
    }


    /**
     * Nothing is observed or loaded here; the bar reads state only when a button is tapped.
     */
    override fun initViewModel() {

    }

    override fun loadData() {

    }
}
