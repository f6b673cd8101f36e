/*
 * Sends the fragment to the forgot-password flow on tap. The view is kept unclickable for delay
 * milliseconds, until ForgotPasswordResetRunnable restores it.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View

class ForgotPasswordClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        fragment.navigateToForgotPassword()
        view.postDelayed(ForgotPasswordResetRunnable(view), delay)
    }
}
