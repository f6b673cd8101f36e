/*
 * Opens the fragment's country selection page on tap, as CountryClickListener does. It re-enables
 * the view through its own CountrySelectResetRunnable after delay milliseconds.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View

class CountrySelectClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        fragment.openCountrySelectPage()
        view.postDelayed(CountrySelectResetRunnable(view), delay)
    }
}
