/*
 * A name-editing dialog that keeps the confirm button, a tip line and a clear icon in step with
 * the text field. initBinding caps input at 30 characters, loads the given name and wires the
 * buttons. MyWatcherImpl re-checks the text on every change and drives setButtonEnable. Confirming
 * hands the current text to block before dismissing, while cancel only dismisses.
 */
package com.syroza.mibemex.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.ZalleNia.R
import com.mibemex.databinding.DialogDevNameEditBinding
import com.dallatec.R.color
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.view.RegexInputFilter

class DevNameEditDialog(val name: String, private val block: (String) -> Unit) :
    BaseDialogFragment<DialogDevNameEditBinding>() {
    override fun initBinding() {
        // The watcher is attached before setText, so loading the initial name also runs the
        // validation in onTextChanged.
        mBinding.edit.addTextChangedListener(MyWatcherImpl())
        mBinding.edit.filters = arrayOf(InputFilter.LengthFilter(30))
        mBinding.edit.setText(name)
        setButtonEnable(name.isNotEmpty())
        mBinding.leftBtn.setOnClickListener {
            // Clickability is turned off and restored 300 ms later, so quick repeated taps cannot
            // fire the handler twice.
            it.isClickable = false
            dismiss()
            it.postDelayed({ it.isClickable = true }, 300)
        }
        mBinding.rightBtn.setOnClickListener {
            it.isClickable = false
            // The text is read before dismiss, so the callback receives exactly what the field
            // shows.
            block(editContent.toString())
            dismiss()
            it.postDelayed({ it.isClickable = true }, 300)
        }
        mBinding.ivRemoveAll.setOnClickListener {
            it.isClickable = false
            mBinding.edit.text.clear()
            // A zero delay restores clickability on the next pass of the view's message queue
            // rather than inside this handler.
            it.postDelayed({ it.isClickable = true }, 0)
        }
    }

    override fun initLayoutParams() = null

    inner class MyWatcherImpl : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear icon is shown only while there is text to remove.
            mBinding.ivRemoveAll.visibility =
                if (editContent.isEmpty()) View.GONE else View.VISIBLE
            // Reject names containing characters outside the permitted set
            if (editContent.isNotEmpty() && !RegexInputFilter.allCharsIn(
                    editContent,
                    "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`~!@#\$%^&*()-_=+\\|[{}];:' \",.>/?"
                )
            ) {
                mBinding.txtTip.text = getString(R.string.abnormal_input_name_tips)
                mBinding.txtTip.visibility = View.VISIBLE
                setButtonEnable(false)
                return
            }
            // The filter stops input at 30, so equal to 30 means the cap is reached; the name is
            // still valid, so the button is enabled.
            if (editContent.length == 30) {
                mBinding.txtTip.text = getString(R.string.the_name_exceeds_the_limit)
                mBinding.txtTip.visibility = View.VISIBLE
                setButtonEnable(true)
            } else {
                mBinding.txtTip.visibility = View.GONE
                setButtonEnable(editContent.isNotEmpty())
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * A getter, so every use reads the field's live text instead of a stored copy.
     */
    private val editContent get() = mBinding.edit.text

    /**
     * Both the enabled flag and the text color change, so a disabled button also looks dimmed.
     */
    private fun setButtonEnable(enable: Boolean) {
        if (enable) {
            mBinding.rightBtn.isEnabled = true
            mBinding.rightBtn
                .setTextColor(ContextCompat.getColor(requireContext(), color.color_4D79F9))
        } else {
            mBinding.rightBtn.isEnabled = false
            mBinding.rightBtn
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        color.color_40_4D79F9
                    )
                )
        }
    }
}
