/*
 * Displays a title, a content text and a single button, all taken from an ICommonDialogData that
 * must be set before initBinding runs. When isAutoDismiss is true, a tap on the button first
 * dismisses the dialog. The tap then reports the button's label to the listener given through
 * setDialogButtonClickListener. The window is centred and sized to wrap its content.
 */
package com.syroza.mibemex.dialog

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.WindowManager
import com.mibemex.databinding.DialogNotificationBinding
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.core.DialogButtonClickListener
import com.syroza.mibemex.core.ICommonDialogData
import dallatec.utils.PxConvert

/**
 * 通知弹窗
 */
class NotificationDialog : BaseDialogFragment<DialogNotificationBinding>() {

    var data: ICommonDialogData? = null
    protected var listener: DialogButtonClickListener? = null

    override fun initBinding() {

        // Rounds all four corners by 8 dp each.
        mBinding.dialogBorderLayout.setCorners(
            IntArray(
                4
            ) { PxConvert.dp2px(8f) })

        mBinding.title.text = data?.title
        // Lets links inside the content text respond to taps.
        mBinding.content.movementMethod = LinkMovementMethod.getInstance()
        mBinding.content.text = data?.content
        mBinding.oneBtn.text = data?.btnText1
        mBinding.oneBtn.setOnClickListener {
            if (data?.isAutoDismiss == true) {
                dismiss()
            }
            listener?.onBtnClick(it, mBinding.oneBtn.text.toString())
        }


    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return dialog?.window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    fun setDialogButtonClickListener(listener: DialogButtonClickListener?) {
        this.listener = listener
    }
}
