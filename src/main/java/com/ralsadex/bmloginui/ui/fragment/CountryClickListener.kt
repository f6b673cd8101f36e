/*
 * Opens the fragment's country selection page on tap. Clicks on the view are suppressed for delay
 * milliseconds, until CountryResetRunnable runs.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View

class CountryClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        fragment.openCountrySelectPage()
        view.postDelayed(CountryResetRunnable(view), delay)
    }
}
