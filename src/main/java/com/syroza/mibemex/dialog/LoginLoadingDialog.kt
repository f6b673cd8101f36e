/*
 * Shows a 130 dp square centred spinner: an image that rotates endlessly around its own centre,
 * with an optional text line. The message is read only in initBinding, so loadingMsg must be set
 * before the dialog is shown. The rotation starts in initBinding and is cleared when the fragment
 * is destroyed.
 */
package com.syroza.mibemex.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.mibemex.databinding.DialogLoginLoadingBinding
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert

class LoginLoadingDialog : BaseDialogFragment<DialogLoginLoadingBinding>() {

    var loadingMsg: String? = null

    init {
        setPriority(-1)
    }

    override fun initBinding() {

        // A dim amount of zero leaves the screen behind the dialog at full brightness.
        dialog?.window?.setDimAmount(0f)
        if (TextUtils.isEmpty(loadingMsg)) {
            mBinding.tvLoading.visibility = View.GONE
        } else {
            mBinding.tvLoading.text = loadingMsg
            mBinding.tvLoading.visibility = View.VISIBLE
        }

        // The pivot sits at half the view's width and height, so the image turns a full circle in
        // place.
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 800 //持续时间800ms
        animation.repeatCount = Animation.INFINITE //设置无限循环
        mBinding.ivLoading.startAnimation(animation)
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return dialog?.window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = PxConvert.dp2px(130f)
            height = PxConvert.dp2px(130f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.ivLoading.clearAnimation()
    }
}
