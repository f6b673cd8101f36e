/*
 * Handles the email-account branch of the password reset screen. It hands the binding's views to
 * the base class, sends the new password to EmailLoginViewModel, and watches that view model's
 * resetPasswordResult to finish the flow.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ZalleNia.R.string
import com.ralsadex.bmloginui.R
import com.ralsadex.bmloginui.databinding.LoginuiFragmentForgotPwdResetBinding
import com.ralsadex.bmloginui.ui.fragment.base.BasePasswordResetFragment
import com.ralsadex.bmloginui.viewmodel.EmailLoginViewModel
import com.ralsadex.liblog.TLog
import ui.ToastUtils

class EmailPasswordResetFragment : BasePasswordResetFragment<LoginuiFragmentForgotPwdResetBinding>() {

    /**
     * Created by viewModels, so the instance is scoped to this fragment.
     */
    private val emailLoginViewModel by viewModels<EmailLoginViewModel>()

    companion object {
        private const val TAG = "EmailPasswordResetFragment"
    }

    override fun getPassword1EditText(): EditText = mBinding.editPwd
    override fun getPassword2EditText(): EditText = mBinding.editPwd2
    override fun getShowPassword1Button(): View = mBinding.ivShowPwd
    override fun getShowPassword2Button(): View = mBinding.ivShowPwd2
    override fun getConfirmButton(): TextView = mBinding.btnConfirm
    override fun getCloseButton(): View = mBinding.ivClose

    override fun resetPassword(password: String) {
        TLog.i(TAG, "Resetting email password for account: ${account}")
        // Sends the inherited account and code along with the new password. The outcome arrives
        // later through the observer registered in initViewModel.
        emailLoginViewModel.resetPassword(account, password, code)
    }

    /**
     * Passing false to popBackStack keeps login_main_fragment on the stack and removes only the
     * screens above it.
     */
    override fun handleResetSuccess() {
        // Navigate back to main login page from email path
        findNavController().popBackStack(R.id.login_main_fragment, false)
    }

    override fun initViewModel() {
        super.initViewModel()

        // Observe email reset result
        emailLoginViewModel.resetPasswordResult.observe(this) { result ->
            hiddenSubmitDialog()

            // By this point the submit dialog is already hidden for either outcome. A failed
            // Result carries its exception, which goes to showErrorMessage.
            if (result.isSuccess) {
                ToastUtils.showToast(getString(string.txt_success))
                handleResetSuccess()
            } else {
                showErrorMessage(result.exceptionOrNull())
            }
        }
    }
}
