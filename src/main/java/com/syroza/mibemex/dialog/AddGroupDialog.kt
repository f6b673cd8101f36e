/*
 * A bottom-sheet dialog that asks for a group name and passes it to the caller's callback. The
 * done button starts disabled, and the text watcher enables it only when the trimmed input is not
 * blank. Input is capped at MAX_INPUT_LEN characters. The title switches between the child-group
 * text and the group text, and the location line is filled only when parentGroupName is not empty.
 * The soft keyboard is forced visible when data loads and hidden on dismiss.
 */
package com.syroza.mibemex.dialog

import com.ralsadex.raltavel.ktx.clickWithTrigger
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.ZalleNia.R
import com.mibemex.databinding.DialogAddGroupBinding
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert

class AddGroupDialog(
    val parentGroupName: String = "",
    val isChildGroup: Boolean = false,
    val levelGroupName: String = "",
    val callback: ((String?) -> Unit) = {}
) : BaseDialogFragment<DialogAddGroupBinding>() {

    companion object {
        /**
         * Enforced through an InputFilter, so typed or pasted text is cut off at 50 characters.
         */
        const val MAX_INPUT_LEN = 50
    }

    override fun loadData() {
        dialog.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun initViewModel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or it would not apply.
        setStyle(STYLE_NORMAL, com.mibemex.R.style.ActionSheetDialogStyle)
        // The caller's callback does not survive a re-creation by the system, so the copy closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        dialog.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }


    override fun initBinding() {

        // Disabled at first because the field starts empty; the watcher toggles it from then on.
        mBinding.tvDone.isEnabled = false

        mBinding.edtGroupName.filters = arrayOf(InputFilter.LengthFilter(MAX_INPUT_LEN))
        mBinding.edtGroupName.addTextChangedListener(MyWatcherImpl())

        mBinding.tvAllSelect.clickWithTrigger {
            dismiss()
        }

        mBinding.tvDone.clickWithTrigger {
            // Passes the text untrimmed. The dialog does not dismiss itself here, so closing it is
            // left to the callback.
            callback.invoke(mBinding.edtGroupName.text.toString())
        }

        if (isChildGroup) {
            mBinding.tvHomeName.text = getString(R.string.add_new_child_group)
        } else {
            mBinding.tvHomeName.text = getString(R.string.add_new_group)
        }
        if (!parentGroupName.isNullOrEmpty()) {
            // Skipped for an empty parent name, which leaves the layout's own text in place.
            mBinding.tvGroupLocation.text = String.format(getString(R.string.group_location), parentGroupName)
        }
        mBinding.tvGroupLevel.text = levelGroupName

        // Together with the always-visible soft input mode set in loadData, this brings the
        // keyboard up on this field.
        mBinding.edtGroupName.requestFocus()
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return dialog.window?.let { window ->
            window.setWindowAnimations(-1)
            val wl = window.attributes
            wl.dimAmount = 0.6f
            wl.gravity = Gravity.BOTTOM
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Fixed height of 200 dp converted to pixels, full width, pinned to the bottom, with
            // the background dimmed to 0.6.
            wl.height = PxConvert.dp2px(200f)
            wl
        }
    }

    inner class MyWatcherImpl : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Trims before checking, so a whitespace-only name such as "  " keeps the button
            // disabled.
            setButtonEnable(!mBinding.edtGroupName.text?.trim().isNullOrEmpty())
        }

        val regex: Regex = Regex("[\\p{So}\\p{Sk}]")

        // Returns true when the text contains punctuation
        fun check(str: String): Boolean {
            // Removes all Unicode punctuation and compares lengths. For example, "a,b" becomes
            // "ab", and 3 != 2 gives true.
            var text = str.replace(Regex("\\p{P}"), "")
            return str.length != text.length
        }

        fun setButtonEnable(enable: Boolean) {
            mBinding.tvDone.isEnabled = enable

        }

    }
}
