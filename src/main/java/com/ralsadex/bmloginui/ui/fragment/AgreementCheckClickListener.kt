/*
 * Handles a tap by showing the agreement dialog if the agreement checkbox is unchecked, or else
 * proceeding with login. The view stays unclickable until a posted AgreementClickResetRunnable
 * restores it after delay milliseconds.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View

class AgreementCheckClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        // 检查协议是否选中
        if (!fragment.mBinding.agreementLayout.ivCheck.isChecked) {
            // 协议未选中，弹出协议对话框
            fragment.showAgreementDialog()
        } else {
            // 协议已选中，继续登录
            fragment.proceedWithLogin()
        }
        view.postDelayed(AgreementClickResetRunnable(view), delay)
    }
}
