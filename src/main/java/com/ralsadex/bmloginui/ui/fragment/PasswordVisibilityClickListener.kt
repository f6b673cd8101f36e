/*
 * Toggles whether the fragment's password field shows plain text, reading and then flipping the
 * fragment's mShowPsw flag. When the flag is true the text is masked with the closed-eye icon.
 * When it is false the text is revealed with the open-eye icon.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.ralsadex.bmloginui.R

class PasswordVisibilityClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        if (fragment.mShowPsw) {
            fragment.mBinding.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            fragment.mBinding.ivShowPsw.setImageResource(R.drawable.loginui_ic_eye_close)
        } else {
            fragment.mBinding.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            fragment.mBinding.ivShowPsw.setImageResource(R.drawable.loginui_ic_eye_open)
        }
        // 切换后将EditText光标置于末尾
        fragment.mBinding.editPwd.setSelection(fragment.mBinding.editPwd.text.length)
        // The flag is flipped only after the field and icon change, so it describes what is now
        // shown and the next tap takes the other branch.
        fragment.mShowPsw = !fragment.mShowPsw
        view.postDelayed(PasswordToggleResetRunnable(view), delay)
    }
}
