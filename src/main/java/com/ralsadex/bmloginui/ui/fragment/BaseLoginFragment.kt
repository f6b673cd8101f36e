/*
 * Base for login fragments that keeps at most one loading dialog; showing replaces any current
 * dialog, and hiding or destroying the view dismisses and clears the reference.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.util.Log
import androidx.viewbinding.ViewBinding
import com.ZalleNia.R
import com.ralsadex.raltavel.BaseNavFragment
import com.syroza.mibemex.dialog.LoginLoadingDialog

abstract class BaseLoginFragment<V : ViewBinding> : BaseNavFragment<V>() {
    var loadingDialog: LoginLoadingDialog? = null

    open fun showLoadingDialog() {
        Log.i("BaseLoginFragment", "showLoadingDialog: $loadingDialog")
        // Dismissing the previous dialog first keeps two loading dialogs from stacking when show
        // is called twice.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = LoginLoadingDialog()
        loadingDialog!!.canceledOnTouchOutside(false)
        loadingDialog!!.loadingMsg = getString(R.string.txt_loading)
        loadingDialog!!.show(childFragmentManager, "loading")
    }

    open fun hiddenSubmitDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops the fragment from holding a dialog tied to a view that no longer
        // exists.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
