/*
 * A bottom-sheet dialog that shows which groups the given devices of a project belong to and
 * removes those devices from them on confirm. loadData shows a loading indicator and asks the view
 * model to check the devices' groups. The deviceGroup observer fills the list and decides whether
 * confirm is enabled. Confirm calls remove, and the removeResult observer reports the outcome.
 * Each observer hides the loading indicator shown before its request.
 */
package com.ralsadex.bmdevice.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R.string
import com.blankj.utilcode.util.ScreenUtils
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdevice.model.bean.DeviceCheckGroupBean
import com.ralsadex.bmdevice.ui.adapter.RemoveGroupAdapter
import com.ralsadex.bmdevice.viewmodel.GroupDialogViewModel
import com.ralsadex.bmdeviceui.R.style
import com.ralsadex.bmdeviceui.databinding.DialogRemoveGroupBinding
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.core.TclDialog
import dallatec.utils.PxConvert

// Keeps the view unclickable for `delay` ms after a click to ignore repeated taps
private inline fun View.setSafeClickListener(delay: Long = 300L, crossinline block: (View) -> Unit) {
    setOnClickListener {
        isClickable = false
        block(it)
        postDelayed({ isClickable = true }, delay)
    }
}

class RemoveGroupDialog(val projectId:String = "",val deviceids:List<String> = emptyList()) : BaseDialogFragment<DialogRemoveGroupBinding>() {
    val adapter by lazy { RemoveGroupAdapter() }

    val groupDialogViewModel: GroupDialogViewModel by viewModels()

    override fun initBinding() {
        with(mBinding) {
            // Confirm stays off until the check result reports at least one device with a
            // non-empty group list.
            btnConfirm.isEnabled = false
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            tvClose.setSafeClickListener { dismiss() }
            btnConfirm.setSafeClickListener {
                TclDialog.showLoading(context)
                groupDialogViewModel.remove(projectId,deviceids)
            }
        }
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        // Changes the window attributes in place and returns them, or null when the dialog or its
        // window does not exist yet.
        return dialog?.window?.apply {
            setWindowAnimations(style.ActionSheetDialogAnimation)
            val params = attributes
            params.dimAmount = 0.6f
            params.gravity = Gravity.BOTTOM
            //设置弹框宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            //设置弹框高度
            params.height = ScreenUtils.getAppScreenHeight() - PxConvert.dp2px(54f)
        }?.attributes
    }

    override fun initViewModel() {
        groupDialogViewModel.deviceGroup.observe(this@RemoveGroupDialog) {
            TclDialog.dismissLoading()
            it.onSuccess {
                val list = it as? DeviceCheckGroupBean
                list?.deviceGroups?.let {list->
                    adapter.addDataList(list)
                }
                // For example, two entries whose groups are [] and ["A"] enable the button; a null
                // list or only empty groups leave it disabled.
                mBinding.btnConfirm.isEnabled= list?.deviceGroups?.filter { it.groups?.isNotEmpty() == true }?.isNotEmpty() == true
            }
            // With no group data there is nothing to remove, so the dialog closes.
            it.onFailure {
                showToast(string.do_fail)
                dismissAllowingStateLoss()
            }
        }
        groupDialogViewModel.removeResult.observe(this){
            TclDialog.dismissLoading()
            it.onSuccess {
                showToast(string.do_success)
                dismissAllowingStateLoss()
            }
            // The dialog stays open after a failed removal, so confirm can be pressed again.
            it.onFailure {
                showToast(string.do_fail)
            }
        }
    }

    override fun loadData() {
        TclDialog.showLoading(context)
        groupDialogViewModel.checkDeviceGroup(projectId,deviceids)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the theme takes effect.
        setStyle(STYLE_NORMAL, style.BottomGroupTheme)
    }
}
