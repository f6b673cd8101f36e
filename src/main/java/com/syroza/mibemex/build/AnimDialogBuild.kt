/*
 * Builds an AnimDialog that by default closes on outside touch, shows it through the
 * FragmentActivity's fragment manager under name, and tracks it in TclDialog.dialogMap until
 * dismissed.
 */
package com.syroza.mibemex.build

import androidx.fragment.app.FragmentActivity
import com.syroza.mibemex.core.TclDialog
import com.syroza.mibemex.dialog.AnimDialog

class AnimDialogBuild:BaseDialogBuild<AnimDialog, AnimDialogBuild>() {
    init {
        dialog = AnimDialog().apply {
            canceledOnTouchOutside(true)
        }
    }

    fun setLotitieType(type: Int = 1): AnimDialogBuild {
        dialog.setLotitieType(type)
        return this
    }

    override fun show() : AnimDialog {
        // A dialog already showing under this name is returned without being shown again.
        if (TclDialog.isShowing(this.name)) {
            return dialog
        }
        dialog.run {
            setOnDismissListener {
                TclDialog.dismiss(name)
            }
        }
        // -1 keeps the current setting; 0 means cancel on outside touch, and any other value means
        // not.
        if (canceledOnTouchOutside != -1) {
            dialog.canceledOnTouchOutside(canceledOnTouchOutside == 0)
        }
        if (context !is FragmentActivity) {
            throw IllegalArgumentException("this context is error, please set FragmentActivity Context!!!")
        }
        dialog.show((context as FragmentActivity).supportFragmentManager, this.name)
        TclDialog.dialogMap[name] = dialog
        return dialog
    }

    fun setLotitieMsg(msg:String): AnimDialogBuild{
        dialog.setAnimMsg(msg)
        return this
    }
}
