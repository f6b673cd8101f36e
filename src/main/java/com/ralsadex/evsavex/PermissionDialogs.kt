/*
 * Builds the notice dialog data for each permission case, plus the dialog builder that
 * PermissionRequester combines with that data when a denial needs a follow-up dialog.
 */
package com.ralsadex.evsavex

import android.content.Context
import com.ZalleNia.R
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.build.CommonDialogBuild
import com.syroza.mibemex.core.TclDialog

internal object PermissionDialogs {
    fun noticeNearbyDeviceAndLocation(context: Context): CommonDialogDataDefault {
        return createDialogData(R.string.txt_notice_permission_nearby_device_and_location)
    }

    fun noticeNearbyDevice(context: Context): CommonDialogDataDefault {
        return createDialogData(R.string.th_label_notice_permission_nearby_device)
    }

    /**
     * The caller sets outside-touch cancelling and the data on this builder before calling show().
     */
    fun createCommonBuilder(context: Context): CommonDialogBuild {
        return TclDialog.newCommonBuilder().setContext(context).setContentType(
            0
        ).setBtnType(2)
    }

    /**
     * Every notice shares the same title and buttons and differs only in content.
     * PermissionRequester binds button 1 to the deny callback and button 2 to a new request.
     */
    fun createDialogData(resId: Int): CommonDialogDataDefault {
        return CommonDialogDataDefault()
            .setTitle(R.string.th_label_permission_request)
            .setContent(resId)
            .setBtnText1(R.string.comm_cancel)
            .setBtnText2(R.string.iot_string_set_up)
    }

    fun noticeLocation(context: Context): CommonDialogDataDefault {
        return createDialogData(R.string.txt_notice_permission_location)
    }
}
