/*
 * Toggles between SMS-code and password login on tap, based on the fragment's mLoginType. SMS_CODE
 * calls changePswLogin, PASSWORD calls changeSmsLogin, and any other value changes nothing. The
 * view stays unclickable for delay milliseconds in every case.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View

class LoginTypeSwitchClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        when (fragment.mLoginType) {
            LoginMainFragment.LoginType.SMS_CODE -> fragment.changePswLogin()
            LoginMainFragment.LoginType.PASSWORD -> fragment.changeSmsLogin()
            else -> {}
        }
        view.postDelayed(LoginTypeResetRunnable(view), delay)
    }
}
