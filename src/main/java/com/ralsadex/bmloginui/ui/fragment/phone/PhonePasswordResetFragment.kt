/*
 * Connects the reset-password layout's two password fields, their show toggles, the confirm button
 * and the close view to the shared reset flow, and sends the new password through
 * PhoneLoginViewModel. When resetPassword is invoked, the view model's resetPasswordResult,
 * observed from initViewModel, delivers the outcome. The submit dialog is then hidden, and either
 * a success toast is shown with a return to the login main screen, or the error is displayed.
 */
package com.ralsadex.bmloginui.ui.fragment.phone

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ZalleNia.R.string
import com.ralsadex.bmloginui.R
import com.ralsadex.bmloginui.databinding.LoginuiFragmentForgotPwdResetBinding
import com.ralsadex.bmloginui.ui.fragment.base.BasePasswordResetFragment
import com.ralsadex.bmloginui.viewmodel.PhoneLoginViewModel
import com.ralsadex.liblog.TLog
import ui.ToastUtils

/**
 * 手机号重置密码页面
 * Phone password reset page
 */
class PhonePasswordResetFragment : BasePasswordResetFragment<LoginuiFragmentForgotPwdResetBinding>() {
    
    companion object {
        private const val TAG = "PhonePasswordResetFragment"
    }
    
    /**
     * Scoped to this fragment, so it is created on first access and kept across configuration
     * changes while the fragment lives.
     */
    private val phoneLoginViewModel: PhoneLoginViewModel by viewModels()
    
    override fun getPassword1EditText(): EditText = mBinding.editPwd
    
    override fun getPassword2EditText(): EditText = mBinding.editPwd2
    
    override fun getConfirmButton(): TextView = mBinding.btnConfirm
    
    override fun getShowPassword1Button(): View = mBinding.ivShowPwd
    
    override fun getShowPassword2Button(): View = mBinding.ivShowPwd2
    
    override fun getCloseButton(): View = mBinding.ivClose
    
    /**
     * 初始化ViewModel观察者
     * Initialize ViewModel observers
     */
    override fun initViewModel() {
        super.initViewModel()
        // The fragment is the lifecycle owner, so results are delivered only while it is active
        // and the observer is removed when it is destroyed.
        phoneLoginViewModel.resetPasswordResult.observe(this) { result ->
            handleResetResult(result)
        }
    }
    
    /**
     * 处理密码重置结果
     * Handle password reset result
     */
    private fun handleResetResult(result: Result<*>?) {
        // The dialog is hidden before branching, so it is cleared on both success and failure.
        hiddenSubmitDialog()
        
        if (result!!.isSuccess) {
            ToastUtils.showToast(getString(string.txt_success))
            // Pops back to login_main_fragment without removing it, so only the screens stacked
            // above it are closed.
            handleResetSuccess()
        } else {
            showErrorMessage(result.exceptionOrNull())
        }
    }
    
    /**
     * 处理重置成功
     * Handle reset success
     */
    override fun handleResetSuccess() {
        // 返回到登录主页面
        // Return to login main page
        findNavController().popBackStack(R.id.login_main_fragment, false)
    }
    
    /**
     * 重置密码实现
     * Reset password implementation
     */
    override fun resetPassword(password: String) {
        TLog.i(TAG, "Resetting phone password for account: $account")
        // account and code are not declared here, so they come from the superclass; the outcome
        // arrives later through resetPasswordResult.
        phoneLoginViewModel.resetPassword(account, password, code)
    }
}
