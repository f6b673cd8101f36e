/*
 * Passes a tap to BackdoorBridge.openBackDoor with the fragment's context. The constructor's view
 * stays unclickable until BackdoorResetRunnable re-enables it after delay milliseconds.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.view.View
import com.comm.utils.BackdoorBridge

class BackdoorClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: LoginMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        BackdoorBridge.openBackDoor(fragment.requireContext())
        view.postDelayed(BackdoorResetRunnable(view), delay)
    }
}
