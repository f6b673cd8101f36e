/*
 * Factory functions for the confirmation dialogs of the device setup flow. Each dialog uses the
 * common TclDialog builder with content type 0 and button type 2, fills in content and left and
 * right button texts, and routes the two buttons to the listener's onClickLeft and onClickRight.
 * Nothing is cached: each call of a function that builds a dialog shows a new one. Callers that
 * need to close a dialog keep the returned DialogFragment, while showGiveUpDialog, showRetryDialog
 * and showClearHistoryDialog return nothing.
 */
package com.ralsadex.tsmart.confignet.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.tsmart.confignet.adapter.GwChoseAdapter
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener
import com.syroza.mibemex.core.TclDialog

/**
 * description:各种弹窗提示,不设弹窗类型的缓存
 */
object ConfigDialogs {

    @JvmStatic
    fun warmUp(context: Context?) {
        //敬请期待
    }

    /**
     * 放弃配网
     */
    fun showGiveUpDialog(context: Context, listener: OnHorizontalButtonClickListener) {
        // Texts come from ResourceUtil rather than the passed context, which here only hosts the
        // dialog.
        val tips = ResourceUtil.getString(R.string.config_give_up_add_device)
        val left = ResourceUtil.getString(R.string.config_continue_add_device)
        val right = ResourceUtil.getString(R.string.config_give_up_add)
        // Shown immediately; the builder result is discarded, so the caller gets no handle to it.
        TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(CommonDialogDataDefault()
                .setBtnText1(left)
                .setBtnText2(right)
                .setContent(tips)
                .setBtnClickListener1 { _, _ -> listener.onClickLeft() }
                .setBtnClickListener2 { _, _ -> listener.onClickRight() })
            .show()
    }

    /**
     * 配网权限
     */
    fun showLocationPermissionDialog(context: Context, listener: OnHorizontalButtonClickListener): DialogFragment {
        // Left button cancels and right leads to settings; acting on either choice is up to the
        // listener.
        val title = context.getString(R.string.config_location_permission_title)
        val tips = context.getString(R.string.config_location_permission_content)
        // A title is set here, unlike the switch and no-Wi-Fi dialogs.
        val dialog = TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(CommonDialogDataDefault()
                .setTitle(title)
                .setBtnText1(context.getString(R.string.config_dialog_cancel))
                .setBtnText2(context.getString(R.string.config_dialog_go_settings))
                .setContent(tips)
                .setBtnClickListener1 { _, _ -> listener.onClickLeft() }
                .setBtnClickListener2 { _, _ -> listener.onClickRight() })
            .show()
        // Returned so the caller can dismiss it later.
        return dialog
    }

    /**
     * 配网权限
     */
    fun showLocationSwitchDialog(context: Context, enabled: Boolean, listener: OnHorizontalButtonClickListener): DialogFragment {
        // Same buttons as the permission dialog but with no title, only the switch content text.
        val tips = context.getString(R.string.config_location_switch_content)
        val dialog = TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(CommonDialogDataDefault()
                .setBtnText1(context.getString(R.string.config_dialog_cancel))
                .setBtnText2(context.getString(R.string.config_dialog_go_settings))
                .setContent(tips)
                .setBtnClickListener1 { _, _ -> listener.onClickLeft() }
                .setBtnClickListener2 { _, _ -> listener.onClickRight() })
            .show()
        return dialog
    }

    /**
     * 蓝牙
     */
    fun showBluetoothDialog(context: Context, enabled: Boolean, listener: OnHorizontalButtonClickListener): DialogFragment {
        // Uses the same title and tips strings as BluetoothDialogs.showBluetoothDialog, but both
        // buttons go to the listener instead of opening Bluetooth directly, and the right button
        // reads config_dialog_enable.
        val tips = context.getString(R.string.iot_string_bluetooth_use_tips)
        val title = context.getString(R.string.iot_string_bluetooth_use_title)
        val dialog = TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(CommonDialogDataDefault()
                .setTitle(title)
                .setBtnText1(context.getString(R.string.config_dialog_cancel))
                .setBtnText2(context.getString(R.string.config_dialog_enable))
                .setContent(tips)
                .setBtnClickListener1 { _, _ -> listener.onClickLeft() }
                .setBtnClickListener2 { _, _ -> listener.onClickRight() })
            .show()
        return dialog
    }

    /**
     * Also exposed to Java as a static method.
     */
    @JvmStatic
    fun notifyActivity(activity: Activity, jumpClass: String?) {
    }

    fun showChoice(
        mContext: AppCompatActivity, list: List<*>?, text: String?,
        listener: GwChoseAdapter.DeviceClickListener,
    ) {
    }

    /**
     * Passes enabled = false and returns the shown DialogFragment through the expression body.
     */
    fun showNoWifiDialogDefault(
        context: Context,
        listener: OnHorizontalButtonClickListener,
    ) = showNoWifiDialog(context, false, listener)

    /**
     * 无WIFI提示
     */
    fun showNoWifiDialog(
        context: Context,
        enabled: Boolean,
        listener: OnHorizontalButtonClickListener,
    ): DialogFragment {
        // The right button text config_to_setting points the user to settings; what happens on tap
        // is up to the listener.
        val tips = context.getString(R.string.config_no_wifi)
        val left = context.getString(R.string.comm_cancel)
        val right = context.getString(R.string.config_to_setting)
        val dialog = TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(CommonDialogDataDefault()
                .setBtnText1(left)
                .setBtnText2(right)
                .setContent(tips)
                .setBtnClickListener1 { _, _ -> listener.onClickLeft() }
                .setBtnClickListener2 { _, _ -> listener.onClickRight() })
            .show()
        return dialog
    }

    /**
     * 设备激活失败，重试提醒
     */
    fun showRetryDialog(context: Context?, listener: OnHorizontalButtonClickListener) {
        // With a null context every text falls back to an empty string, and the null is still
        // handed to setContext.
        val tips = context?.getString(R.string.config_device_connect_error_retry) ?: ""
        val left = context?.getString(R.string.config_exit_add) ?: ""
        val right = context?.getString(R.string.config_retry) ?: ""
        // Left button exits adding, right button retries, both only through the listener.
        TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(CommonDialogDataDefault()
                .setBtnText1(left)
                .setBtnText2(right)
                .setContent(tips)
                .setBtnClickListener1 { _, _ -> listener.onClickLeft() }
                .setBtnClickListener2 { _, _ -> listener.onClickRight() })
            .show()
    }

    /**
     * 蓝牙位置信息
     */
    fun showLocationBluetoothDialog(
        context: Context,
        locationEnabled: Boolean,
        bluetoothEnabled: Boolean,
        listener: OnHorizontalButtonClickListener,
    ): DialogFragment {
        // The first true flag picks the title: locationEnabled true gives the location title
        // whatever bluetoothEnabled is; false and true gives the Bluetooth title; false and false
        // gives the combined title.
        val title = when {
            locationEnabled -> context.getString(R.string.txt_location_use_title)
            bluetoothEnabled -> context.getString(R.string.txt_bluetooth_use_title)
            else -> context.getString(R.string.txt_bluetooth_and_location_use_title)
        }
        // The tips text is the combined one in all three cases, and the button texts below are
        // passed as resource ids rather than strings.
        val tips = context.getString(R.string.txt_bluetooth_and_location_use_tips)
        val dialog = TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(CommonDialogDataDefault()
                .setTitle(title)
                .setBtnText1(R.string.comm_cancel)
                .setBtnText2(R.string.iot_string_set_up)
                .setContent(tips)
                .setBtnClickListener1 { _, _ -> listener.onClickLeft() }
                .setBtnClickListener2 { _, _ -> listener.onClickRight() })
            .show()
        // Returned so the caller can dismiss the prompt once the settings change.
        return dialog
    }

    fun showClearHistoryDialog(context: Context, listener: OnHorizontalButtonClickListener) {
        // No DialogFragment is returned, so the caller holds no handle to dismiss this prompt.
        val tips = context.getString(R.string.config_clear_history_content)
        val left = context.getString(R.string.config_dialog_cancel)
        val right = context.getString(R.string.config_dialog_clear)
        TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(CommonDialogDataDefault()
                .setBtnText1(left)
                .setBtnText2(right)
                .setContent(tips)
                .setBtnClickListener1 { _, _ -> listener.onClickLeft() }
                .setBtnClickListener2 { _, _ -> listener.onClickRight() })
            .show()
    }
}
