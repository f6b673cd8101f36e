/*
 * Shows a small centred loading box with an optional message line, using the LoadingDialog style
 * and no dimming behind it. The message is read only in initBinding, so loadingMsg must be set
 * before the dialog is shown. Dismissing the dialog stops its Lottie animation.
 */
package com.syroza.mibemex.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.mibemex.R
import com.mibemex.databinding.DialogLoadingBinding
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert

class LoadingDialog : BaseDialogFragment<DialogLoadingBinding>() {

    var loadingMsg: String? = null

    override fun initBinding() {
        dialog?.window?.setDimAmount(0f)
        // A null or empty message hides the text line entirely.
        if (TextUtils.isEmpty(loadingMsg)) {
            mBinding.tvLoadingMsg.visibility = View.GONE
        } else {
            mBinding.tvLoadingMsg.text = loadingMsg
            mBinding.tvLoadingMsg.visibility = View.VISIBLE
        }
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return dialog?.window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = PxConvert.dp2px(158f)
            height = PxConvert.dp2px(148f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.LoadingDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mBinding.iconLottie.cancelAnimation()
    }
}
