/*
 * Dialog node that starts an activity as its dialog; hiding does nothing.
 */
package com.syroza.mibemex.bean

import android.content.Intent
import android.os.Bundle
import com.ralsadex.raltavel.frame.BaseApplication

class ActivityDialogNode:IDialogNode() {

    var intent: Intent? = null
    var bundle: Bundle? = null
    override fun show() {
        intent?.apply {
            // Required when starting from the application context rather than from an activity; a
            // null intent makes show do nothing.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().startActivity(intent, bundle)
        }
    }

    override fun hideDialog() {

    }


    companion object {
        const val DIALOG_DATA = "dialog_data"
    }

}
