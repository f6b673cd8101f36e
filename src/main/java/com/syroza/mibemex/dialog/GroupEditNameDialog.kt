/*
 * Shows an editable name field with a title, two buttons and a clear icon, all configured from the
 * data object when initBinding runs. Each text change checks the trimmed input against a length
 * limit and a list of names already taken. It then updates a tip line and enables or dims the
 * right button. Both buttons pass the current text to the data callbacks, but only the left one
 * dismisses.
 */
package com.syroza.mibemex.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.view.postDelayed
import com.ZalleNia.R
import com.mibemex.databinding.DialogGroupEditNameBinding
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.bean.CommonEditDialogDataDefault

class GroupEditNameDialog : BaseDialogFragment<DialogGroupEditNameBinding>() {

    /**
     * Must be assigned before initBinding runs; if it is null, the views keep their layout
     * defaults and the length cap stays at 50.
     */
    var data: CommonEditDialogDataDefault? = null
    /**
     * Holds names that count as duplicates; each is compared exactly, case included, with the
     * trimmed input.
     */
    private val repeatList = arrayListOf<String>()
    /**
     * Holds the maximum input length in characters, despite the name; it defaults to 50 and is
     * replaced by the data's inputLimitLength.
     */
    private var inputHint = 50

    override fun initBinding() {
        // Applies the default cap so a dialog without data still limits input; the filter is set
        // again below once data supplies its own limit.
        mBinding.edit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputHint))
        data?.apply {
            mBinding.tvTitle.text = title
            mBinding.leftBtn.text = btnText1
            mBinding.rightBtn.text = btnText2
            if (this.btnColor1 != 0) {
                mBinding.leftBtn.setTextColor(this.btnColor1)
            }
            if (this.btnColor2 != 0) {
                mBinding.rightBtn.setTextColor(this.btnColor2)
            }
            // Copies the data's own repeat names into the dialog's list and skips a null or empty
            // source.
            if (repeatList?.isNullOrEmpty() == false) {
                this@GroupEditNameDialog.repeatList.addAll(repeatList!!)
            }
            mBinding.edit.setText(editContent)
            mBinding.edit.hint = inoutHint
            // The watcher is attached only after setText, so the initial text is not validated,
            // and the button state has to be set here instead.
            setButtonEnable(!(editContent == null || editContent!!.isEmpty()))
            this@GroupEditNameDialog.inputHint = inputLimitLength
            mBinding.edit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputHint))
        }
        mBinding.edit.addTextChangedListener(MyWatcherImpl())
        mBinding.leftBtn.apply {
            val delay = 300L
            setOnClickListener {
                // Blocks repeated taps for 300 ms; a delayed post on the view itself makes it
                // clickable again.
                this.setClickable(false)
                data?.onBtn1Click(it, mBinding.edit.text.toString())
                dismiss()
                postDelayed(delay) { this.setClickable(true) }
            }
        }
        mBinding.rightBtn.apply {
            val delay = 300L
            setOnClickListener {
                this.setClickable(false)
                data?.onBtn2Click(it, mBinding.edit.text.toString())
                // Unlike the left button, this one leaves the dialog open after the callback.
                postDelayed(delay) { this.setClickable(true) }
            }
        }
        mBinding.ivRemoveAll.apply {
            val delay = 300L
            setOnClickListener {
                this.setClickable(false)
                mBinding.edit.text.clear()
                postDelayed(delay) { this.setClickable(true) }
            }
        }
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return null
    }

    inner class MyWatcherImpl : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear icon follows the raw text, so whitespace alone still shows it, while the
            // checks below use the trimmed text.
            mBinding.ivRemoveAll.visibility =
                if (mBinding.edit.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
            val editContent = mBinding.edit.text?.trim() ?: ""
            if (editContent.isEmpty()) {
                mBinding.txtTip.text =
                    getString(R.string.iot_input_group_name_hint)
                mBinding.txtTip.visibility = View.VISIBLE
                setButtonEnable(false)
            } else if (editContent.length >= inputHint && !checkRepeat(editContent.toString())) {
                mBinding.txtTip.text =
                    getString(R.string.the_name_for_group_limit, inputHint.toString())
                mBinding.txtTip.visibility = View.VISIBLE
                setButtonEnable(editContent.length <= inputHint)
            } else if (checkRepeat(editContent.toString())) {
                mBinding.txtTip.visibility = View.VISIBLE
                mBinding.txtTip.text = data?.repeatTip
                setButtonEnable(false);
            } else {
                mBinding.txtTip.visibility = View.GONE
                setButtonEnable(editContent.isNotEmpty());
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        fun check(s: String): Boolean {
            val regex = Regex("\\p{P}")
            val replacement = regex.replace(s, "")
            return s.length != replacement.length
        }
    }

    private fun setButtonEnable(enable: Boolean) {
        if (enable) {
            mBinding.rightBtn.isEnabled = true
            mBinding.rightBtn.alpha = 1.0f
        } else {
            mBinding.rightBtn.isEnabled = false
            mBinding.rightBtn.alpha = 0.4f
        }
    }

    private fun checkRepeat(input: String): Boolean {
        if (repeatList.isEmpty()) {
            return false;
        }
        for (repeat in repeatList) {
            if (TextUtils.equals(repeat, input)) {
                return true
            }
        }
        return false;
    }
}
