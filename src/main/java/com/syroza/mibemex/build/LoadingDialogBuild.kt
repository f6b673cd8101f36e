/*
 * Builds a LoadingDialog with an optional message and shows it once per name through the
 * FragmentActivity's fragment manager, keeping it in TclDialog.dialogMap until dismissed.
 */
package com.syroza.mibemex.build

import androidx.fragment.app.FragmentActivity
import com.syroza.mibemex.core.TclDialog
import com.syroza.mibemex.dialog.LoadingDialog

class LoadingDialogBuild(canceledOnTouchOutside: Boolean = false):BaseDialogBuild<LoadingDialog, LoadingDialogBuild>() {

    init {
        dialog = LoadingDialog().apply {
            // Here canceledOnTouchOutside is the Boolean constructor argument, default false; in
            // show it is the inherited Int property, which overrides this setting when not -1.
            canceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    fun setLoadingMsg(loadingMsg:String?) : LoadingDialogBuild {
        dialog.loadingMsg = loadingMsg
        return this
    }

    override fun show() : LoadingDialog {
        if (TclDialog.isShowing(this.name)) {
            return dialog
        }
        dialog.run {
            setOnDismissListener {
                TclDialog.dismiss(name)
            }
        }
        if (canceledOnTouchOutside != -1) {
            dialog.canceledOnTouchOutside(canceledOnTouchOutside == 0)
        }
        // Checked before showing, so a wrong context throws without showing or registering the
        // dialog.
        if (context !is FragmentActivity) {
            throw IllegalArgumentException("this context is error, please set FragmentActivity Context!!!")
        }
        dialog.show((context as FragmentActivity).supportFragmentManager, this.name)
        TclDialog.dialogMap[name] = dialog
        return dialog
    }

}
