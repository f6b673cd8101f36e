/*
 * Drives a two-field password reset screen whose views are supplied by subclasses through the
 * abstract getters. initBinding reads the account and code arguments, then wires close, show/hide
 * and confirm clicks, each locked for 300 ms after a click. Every edit in either field re-runs
 * validatePasswords, which enables and fades the confirm button. Confirm shows a loading dialog
 * and passes the first field's text to the subclass's resetPassword. showErrorMessage turns a
 * failure into a toast.
 */
package com.ralsadex.bmloginui.ui.fragment.base

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralsadex.bmloginui.R
import com.ralsadex.bmloginui.ui.fragment.BaseLoginFragment
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.liblog.TLog
import java.lang.ref.WeakReference
import ui.ToastUtils

/**
 * Base password reset fragment
 * Encapsulates common logic for password reset flow
 */
abstract class BasePasswordResetFragment<T : ViewBinding> : BaseLoginFragment<T>() {
    companion object {
        private const val TAG = "BasePasswordResetFragment"
    }

    // Get views - implemented by subclasses based on their layout
    abstract fun getCloseButton(): View?
    abstract fun getPassword1EditText(): EditText?
    abstract fun getPassword2EditText(): EditText?
    abstract fun getShowPassword1Button(): View?
    abstract fun getShowPassword2Button(): View?
    abstract fun getConfirmButton(): TextView?

    // Data
    protected var account: String = ""
    /**
     * Filled by initData from the fragment arguments and left as an empty string when the argument
     * is absent.
     */
    protected var code: String = ""
    /**
     * Both start false to match the hidden transformation that setupCommonUI applies to both
     * fields.
     */
    private var isPassword1Visible = false
    private var isPassword2Visible = false

    // TextWatcher holding the fragment weakly
    private class PasswordTextWatcher(
        private val fragmentRef: WeakReference<BasePasswordResetFragment<*>>
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Validation runs on every edit. If the fragment has already been collected, the weak
         * reference yields null and the call is skipped.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            fragmentRef.get()?.validatePasswords()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Kept in fields so onDestroy can remove the exact instances that were added.
     */
    private var pwd1TextWatcher: TextWatcher? = null
    private var pwd2TextWatcher: TextWatcher? = null

    override fun initViewModel() {
        // Subclasses can override to setup ViewModel
    }

    /**
     * initData must run before setupCommonUI and the log line, so that the account argument is
     * already read.
     */
    override fun initBinding() {
        super.initBinding()
        initData()
        setupCommonUI()
        TLog.i(TAG, "Reset password for account=$account")
    }

    /**
     * No data has to be fetched for this page, so it is marked ready at once.
     */
    override fun loadData() {
        // Password reset page is ready
        showSuccess()
    }

    /**
     * Initialize data from arguments
     */
    private fun initData() {
        // Yields an empty string when there are no arguments or the key is missing.
        account = arguments?.getString("account") ?: ""
        code = arguments?.getString("code") ?: ""
    }

    /**
     * Setup common UI interactions
     */
    private fun setupCommonUI() {
        // Close button (clicks are blocked for 300 ms after each click)
        getCloseButton()?.let { closeButton ->
            closeButton.setOnClickListener {
                // Turning clickable off before the action and posting a re-enable 300 ms later
                // drops rapid repeat taps.
                closeButton.isClickable = false
                goBack()
                closeButton.postDelayed({ closeButton.isClickable = true }, 300L)
            }
        }

        // Password visibility toggle (initialize to hidden state)
        getPassword1EditText()?.transformationMethod = PasswordTransformationMethod.getInstance()
        // Both fields start masked, consistent with the two visibility flags being false.
        getPassword2EditText()?.transformationMethod = PasswordTransformationMethod.getInstance()

        getShowPassword1Button()?.let { button ->
            button.setOnClickListener {
                button.isClickable = false
                togglePassword1Visible()
                button.postDelayed({ button.isClickable = true }, 300L)
            }
        }
        getShowPassword2Button()?.let { button ->
            button.setOnClickListener {
                button.isClickable = false
                togglePassword2Visible()
                button.postDelayed({ button.isClickable = true }, 300L)
            }
        }

        // Password input listeners
        pwd1TextWatcher = PasswordTextWatcher(WeakReference(this))
        pwd2TextWatcher = PasswordTextWatcher(WeakReference(this))
        // The confirm button's state is not set here, so until the first edit it keeps whatever
        // state the layout gives it.
        getPassword1EditText()?.addTextChangedListener(pwd1TextWatcher)
        getPassword2EditText()?.addTextChangedListener(pwd2TextWatcher)

        // Confirm button
        getConfirmButton()?.let { confirmButton ->
            confirmButton.setOnClickListener {
                confirmButton.isClickable = false
                handleConfirmClick()
                confirmButton.postDelayed({ confirmButton.isClickable = true }, 300L)
            }
        }
    }

    /**
     * Validate password input validity
     */
    protected fun validatePasswords() {
        // A missing field or null text counts as an empty string, which always fails validation.
        val pwd1 = getPassword1EditText()?.text?.toString() ?: ""
        val pwd2 = getPassword2EditText()?.text?.toString() ?: ""
        val isValid = isPasswordValid(pwd1, pwd2)
        getConfirmButton()?.apply {
            isEnabled = isValid
            // A disabled button is drawn at half opacity.
            alpha = if (isValid) 1.0f else 0.5f
        }
    }

    /**
     * Both passwords must match and be at least 6 characters long
     */
    private fun isPasswordValid(pwd1: String, pwd2: String): Boolean {
        // Checked case by case: "secret"/"secret" passes; "secre"/"secre" fails on length;
        // "secret"/"Secret" fails because the comparison is case-sensitive.
        return pwd1.isNotEmpty() && pwd1 == pwd2 && pwd1.length >= 6
    }

    /**
     * Toggle password 1 visibility state
     */
    private fun togglePassword1Visible() {
        // The flag is flipped first, then the transformation is set from it. Null removes masking,
        // so the text shows in plain form.
        isPassword1Visible = !isPassword1Visible
        val editText = getPassword1EditText()
        editText?.transformationMethod = if (isPassword1Visible) {
            null // Show password
        } else {
            PasswordTransformationMethod.getInstance() // Hide password
        }
        // The cursor is then moved to the end of the text, using 0 when the text is null.
        updatePasswordVisibilityIcon(getShowPassword1Button(), isPassword1Visible)
        // Move cursor to the end
        editText?.let { et ->
            et.setSelection(et.text?.length ?: 0)
        }
    }

    /**
     * Toggle password 2 visibility state
     */
    private fun togglePassword2Visible() {
        isPassword2Visible = !isPassword2Visible
        val editText = getPassword2EditText()
        editText?.transformationMethod = if (isPassword2Visible) {
            null // Show password
        } else {
            PasswordTransformationMethod.getInstance() // Hide password
        }
        updatePasswordVisibilityIcon(getShowPassword2Button(), isPassword2Visible)
        // Move cursor to the end
        editText?.let { et ->
            et.setSelection(et.text?.length ?: 0)
        }
    }

    /**
     * Update password visibility icon
     */
    private fun updatePasswordVisibilityIcon(button: View?, isVisible: Boolean) {
        // A null button makes the call do nothing.
        button ?: return
        val iconRes = if (isVisible) {
            R.drawable.loginui_ic_eye_open // Show password icon
        } else {
            R.drawable.loginui_ic_eye_close // Hide password icon
        }
        // Branches are matched by equality with the current getter results, but all three do the
        // same thing. A button that is not an ImageView is skipped silently, and only the last
        // branch catches and logs exceptions.
        when (button) {
            getShowPassword1Button() -> {
                (button as? ImageView)?.setImageResource(iconRes)
            }
            getShowPassword2Button() -> {
                (button as? ImageView)?.setImageResource(iconRes)
            }
            else -> {
                try {
                    (button as? ImageView)?.setImageResource(iconRes)
                } catch (e: Exception) {
                    TLog.w(TAG, "Failed to update password visibility icon: ${e.message}")
                }
            }
        }
    }

    /**
     * Handle confirm button click
     */
    private fun handleConfirmClick() {
        // Only the first field is read, because the confirm button is enabled only while both
        // fields match.
        val password = getPassword1EditText()?.text?.toString() ?: ""
        TLog.i(TAG, "Resetting password")
        // Nothing in this class hides the dialog again.
        showLoadingDialog()
        resetPassword(password)
    }

    /**
     * Execute password reset (subclasses implement specific logic)
     */
    abstract fun resetPassword(password: String)

    /**
     * Handle password reset success
     */
    abstract fun handleResetSuccess()

    /**
     * Handle error display
     */
    protected fun showErrorMessage(exception: Throwable?) {
        // For LoginThrowable the text comes from its tclError, and for other throwables from their
        // own message. A null exception gives null.
        val errorMessage = when (exception) {
            is LoginThrowable -> {
                // tclError.message
                exception.tclError?.message
            }
            else -> {
                exception?.message
            }
        }
        // A null or empty message falls back to the generic network failure string resource.
        val message = if (!errorMessage.isNullOrEmpty()) {
            errorMessage
        } else {
            getString(com.ZalleNia.R.string.txt_network_fail_retry)
        }
        ToastUtils.showToast(message)
    }

    /**
     * If a getter returns null at this point, that watcher is not removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        pwd1TextWatcher?.let { getPassword1EditText()?.removeTextChangedListener(it) }
        pwd2TextWatcher?.let { getPassword2EditText()?.removeTextChangedListener(it) }
    }
}
