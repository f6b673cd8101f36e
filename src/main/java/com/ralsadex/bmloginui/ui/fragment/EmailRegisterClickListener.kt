/*
 * Sends the fragment to email registration on tap. The view is kept unclickable for delay
 * milliseconds, until EmailRegisterResetRunnable restores it.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View

class EmailRegisterClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        fragment.navigateToEmailRegister()
        view.postDelayed(EmailRegisterResetRunnable(view), delay)
    }
}
