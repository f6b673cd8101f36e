/*
 * Provides a base forgot-password input screen: subclasses supply the views, the validation rule,
 * and the send and navigate actions. During initBinding it reads the "prefill_account" argument,
 * wires the close, cancel and get-code clicks, lets the subclass configure its UI, fills the input
 * from the prefill, then attaches a text watcher. Each text change stores the trimmed text in
 * inputText and re-runs validation, which enables or dims the get-code button. Click listeners
 * lock their button for 300 ms to absorb repeated taps, and the watcher holds the fragment only
 * through a weak reference.
 */
package com.ralsadex.bmloginui.ui.fragment.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.ralsadex.bmloginui.ui.fragment.BaseLoginFragment
import com.ralsadex.liblog.TLog

import java.lang.ref.WeakReference

abstract class BaseForgotPasswordInputFragment<T : ViewBinding> : BaseLoginFragment<T>() {

    protected var prefillAccount: String? = null
    
    /**
     * Only this class and subclasses write this value, through the watcher and the prefill step,
     * and it is kept trimmed.
     */
    var inputText: String = ""
        protected set

    companion object {
        private const val TAG = "BaseForgotPasswordInputFragment"
    }

    // 静态内部类点击监听器
    private class CloseClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val fragment: BaseForgotPasswordInputFragment<*>
    ) : View.OnClickListener {
        /**
         * Clickability is dropped before goBack, so a second tap within the delay is ignored; the
         * posted runnable restores it after delayMillis, which is 300 ms as wired in
         * setupCommonUI.
         */
        override fun onClick(v: View) {
            button.isClickable = false
            fragment.goBack()
            button.postDelayed(CloseEnableRunnable(button), delayMillis)
        }
    }

    private class CancelClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val fragment: BaseForgotPasswordInputFragment<*>
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            button.isClickable = false
            fragment.goBack()
            button.postDelayed(CancelEnableRunnable(button), delayMillis)
        }
    }

    private class GetCodeClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val fragment: BaseForgotPasswordInputFragment<*>
    ) : View.OnClickListener {
        /**
         * The button is locked for the delay even when the input is invalid and handleGetCodeClick
         * does nothing.
         */
        override fun onClick(v: View) {
            button.isClickable = false
            fragment.handleGetCodeClick()
            button.postDelayed(GetCodeEnableRunnable(button), delayMillis)
        }
    }

    // 静态内部类延迟任务
    private class CloseEnableRunnable(private val view: View) : Runnable {
        override fun run() { view.isClickable = true }
    }

    private class CancelEnableRunnable(private val view: View) : Runnable {
        override fun run() { view.isClickable = true }
    }

    private class GetCodeEnableRunnable(private val view: View) : Runnable {
        override fun run() { view.isClickable = true }
    }

    // 文本监听器
    private var inputTextWatcher: TextWatcher? = null

    abstract fun getInputEditText(): EditText?
    abstract fun getCodeButton(): TextView?
    abstract fun getCancelBtn(): TextView?
    abstract fun getCloseButton(): View?
    abstract fun isInputValid(): Boolean
    abstract fun sendVerificationCode()
    abstract fun navigateToSmsCodePage()
    abstract fun configureSpecificUI()

    override fun initViewModel() {
        // 这个Fragment不需要ViewModel
    }

    /**
     * Order matters: the prefill runs before the watcher is attached, so its setText never reaches
     * the watcher, and handlePrefillAccount must set inputText and validate by itself. Because
     * configureSpecificUI runs after setupCommonUI, a listener it sets replaces the common one.
     */
    override fun initBinding() {
        super.initBinding()
        initData()
        setupCommonUI()
        configureSpecificUI()
        handlePrefillAccount()
        setupInputWatcher() 
    }

    /**
     * There is nothing to fetch, so the success state is shown right away.
     */
    override fun loadData() {
        showSuccess()
    }

    private fun handleGetCodeClick() {
        // The loading dialog appears only for valid input, just before the subclass sends the
        // code.
        if (isInputValid()) {
            showLoadingDialog()
            sendVerificationCode()
        }
    }

    private fun initData() {
        prefillAccount = arguments?.getString("prefill_account")
    }

    private fun setupCommonUI() {
        
        getCloseButton()?.let { it.setOnClickListener(CloseClickListener(it, 300L, this)) }
        
        
        getCodeButton()?.let { it.setOnClickListener(GetCodeClickListener(it, 300L, this)) }
        
        
        getCancelBtn()?.let { it.setOnClickListener(CancelClickListener(it, 300L, this)) }
    }

    private fun setupInputWatcher() {
        // 创建 InputTextWatcher
        inputTextWatcher = InputTextWatcher(WeakReference(this))
        // 添加到输入框
        getInputEditText()?.addTextChangedListener(inputTextWatcher)
    }

    private fun handlePrefillAccount() {
        // A null or empty prefill leaves both the field and the button state as they were.
        prefillAccount?.takeIf { it.isNotEmpty() }?.let { account ->
            getInputEditText()?.setText(account)
            // 更新输入文本并验证
            inputText = account
            validateInput()
        }
    }

    /**
     * For example, when isInputValid returns false the button is disabled at alpha 0.5, and when
     * it returns true the button is enabled and fully opaque.
     */
    protected fun validateInput() {
        val isValid = isInputValid()
        getCodeButton()?.let { button ->
            button.isEnabled = isValid
            button.alpha = if (isValid) 1.0f else 0.5f
        }
    }

    /**
     * This detaches the watcher from the EditText, provided getInputEditText still returns the
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除文本监听器
        inputTextWatcher?.let { watcher ->
            getInputEditText()?.removeTextChangedListener(watcher)
        }
    }

    // 静态内部类文本监听器
    private class InputTextWatcher(
        private val fragmentRef: WeakReference<BaseForgotPasswordInputFragment<*>>
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * An input of "  abc " is stored as "abc", and a null sequence becomes an empty string;
         * once the fragment has been collected, changes are ignored.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            fragmentRef.get()?.let { fragment ->
                // 更新输入文本并验证
                val newText = s?.toString()?.trim() ?: ""
                TLog.d(TAG, "InputTextWatcher: text changed to '$newText'")
                fragment.inputText = newText
                fragment.validateInput()
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
