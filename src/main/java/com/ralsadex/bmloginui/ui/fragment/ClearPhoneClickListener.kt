/*
 * Empties the fragment's phone field on tap. The view then stays unclickable for delay
 * milliseconds, until ClearPhoneResetRunnable restores it.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View

class ClearPhoneClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        fragment.mBinding.editPhone.setText("")
        view.postDelayed(ClearPhoneResetRunnable(view), delay)
    }
}
