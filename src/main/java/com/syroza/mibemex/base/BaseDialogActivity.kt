/*
 * Base for activities shown as dialogs: on create it records the activity then on top and copies
 * its requested orientation, and once destroyed it asks DialogHandle to show the next dialog.
 */
package com.syroza.mibemex.base

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.comm.utils.ActivityTracker
import com.ralsadex.raltavel.BaseActivity
import com.syroza.mibemex.utils.DialogHandle

abstract class BaseDialogActivity<V : ViewBinding>:BaseActivity<V>() {

    var lastActivity:Activity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so it is already set if the base onCreate calls
        // setActivityOrientation.
        lastActivity = ActivityTracker.getTopActivity()
        super.onCreate(savedInstanceState)
    }

    override fun setActivityOrientation() {
        try {
            lastActivity?.let {
                requestedOrientation = it.getRequestedOrientation()
            }
        } catch (e : Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogHandle.INSTANCE.showNextDialog()
    }
}
