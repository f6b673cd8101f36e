/*
 * Shows a single-line edit dialog whose title, button labels and colours, initial text, hint,
 * length limit and taken names come from data, which is read once in initBinding and so must be
 * set before that runs. A text watcher checks the input after each change and shows at most one
 * tip: unsupported characters first, then over-length, then a duplicate name. The right button is
 * enabled only when no tip applies and the text is non-empty. Either button passes the current
 * text to clickListener, read at click time, and then dismisses the dialog.
 */
package com.syroza.mibemex.dialog

import com.ralsadex.raltavel.ktx.clickWithTrigger
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.ZalleNia.R
import com.mibemex.databinding.DialogCommonEditBinding
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.core.DialogClickListener
import com.syroza.mibemex.core.ICommonEditDialogData

class CommonEditDialog : BaseDialogFragment<DialogCommonEditBinding>() {

    var data: ICommonEditDialogData? = null
    var clickListener: DialogClickListener? = null

    /**
     * Names the input must not equal, filled from data in initBinding.
     */
    private val repeatList = mutableListOf<String>()
    /**
     * Maximum allowed input length, 15 unless data supplies inputLimitLength.
     */
    private var inputHint = 15

    /**
     * Exact, case-sensitive match, so with a list of ["Home"] the text "home" is not a duplicate.
     */
    private fun checkRepeat(text: String): Boolean {
        if (repeatList.isEmpty()) return false
        repeatList.forEach {
            if (TextUtils.equals(it, text)) return true
        }
        return false
    }

    private fun getEditContent(): String? {
        return mBinding.edit.text?.toString()
    }

    private fun setButtonEnable(enable: Boolean) {
        if (enable) {
            mBinding.rightBtn.isEnabled = true
            mBinding.rightBtn.alpha = 1.0F
        } else {
            mBinding.rightBtn.isEnabled = false
            mBinding.rightBtn.alpha = 0.4f
        }
    }


    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return null
    }

    override fun initBinding() {
        data?.apply {
            mBinding.tvTitle.text = title
            mBinding.leftBtn.text = btnText1
            mBinding.rightBtn.text = btnText2
            // A colour of 0 keeps the layout's own text colour.
            if (btnColor1 != 0) mBinding.leftBtn.setTextColor(btnColor1)
            if (btnColor2 != 0) mBinding.rightBtn.setTextColor(btnColor2)
            // The unqualified repeatList here is the one on data, because the apply receiver is
            // resolved before the dialog's own member.
            if (repeatList.isNullOrEmpty().not()) this@CommonEditDialog.repeatList.addAll(repeatList!!)
            mBinding.edit.setText(editContent)
            mBinding.edit.hint = inoutHint
            // The watcher is added only after setText, so preset content raises no tip, and the
            // button state is set here instead.
            setButtonEnable(editContent.isNullOrEmpty().not())
            inputHint = inputLimitLength
        }
        mBinding.edit.addTextChangedListener(MyWatcherImpl())
        mBinding.leftBtn.clickWithTrigger {
            // The listener may be null; the dialog is dismissed either way.
            clickListener?.onBtn1Click(it, getEditContent())
            dismiss()
        }
        mBinding.rightBtn.clickWithTrigger {
            clickListener?.onBtn2Click(it, getEditContent())
            dismiss()
        }
        mBinding.ivRemoveAll.clickWithTrigger {
            mBinding.edit.text.clear()
        }
    }

    fun setDialogClickListener(listener: DialogClickListener?) {
        clickListener = listener
    }

    inner class MyWatcherImpl : TextWatcher {

        /**
         * Matched anywhere in the text, so any punctuation or symbol character is rejected.
         * Whitespace is rejected only when the text is blank.
         */
        val regex = """[\p{P}\p{S}]""".toRegex()

        // True when the text contains punctuation
        fun check(s: String): Boolean {
            // Strips every \p{P} character, so any drop in length means one was present: "a,b"
            // becomes "ab", length 3 against 2, giving true.
            val newS = """\p{P}""".toRegex().replace(s, "")
            return s.length != newS.length
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reads the field rather than s, so the checks see the whole current text.
            val txt = getEditContent() ?: ""
            mBinding.ivRemoveAll.visibility = if (txt.isEmpty()) View.GONE else View.VISIBLE
            // The unsupported-character tip outranks the length and duplicate tips. Any \p{P} or
            // \p{S} character anywhere blocks input, and so does text of only whitespace.
            if (txt.isNotEmpty() && (check(s.toString()) || regex.containsMatchIn(txt) || txt.isBlank())) {
                mBinding.txtTip.text = getString(R.string.mibemex_tip_unsuport_char)
                mBinding.txtTip.visibility = View.VISIBLE
                setButtonEnable(false)
            } else if (txt.length > inputHint) {
                //输入的名称超过{0}字限制
                mBinding.txtTip.text = getString(
                    R.string.the_name_exceeds_the_limit_2,
                    inputHint.toString()
                )
                mBinding.txtTip.visibility = View.VISIBLE
                // This branch is reached only when the length is over the limit, so the button
                // ends up disabled.
                setButtonEnable(txt.length <= inputHint)
            } else if (checkRepeat(txt)) {
                mBinding.txtTip.visibility = View.VISIBLE
                mBinding.txtTip.text = data?.repeatTip
                setButtonEnable(false)
            } else {
                mBinding.txtTip.visibility = View.GONE
                setButtonEnable(txt.isNotEmpty())
            }
        }

        override fun afterTextChanged(s: Editable?) {}

    }
}
