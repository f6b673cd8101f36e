/*
 * Shows the prompt asking the user to turn Bluetooth on and wires a BluetoothSwitchManager to a
 * lifecycle owner. showBluetoothDialog builds a two-button common dialog whose left button reports
 * a refusal and whose right button asks BluetoothUtil to open Bluetooth. BluetoothSwitchManager
 * calls it and keeps the returned DialogFragment so it can dismiss it once Bluetooth turns on.
 */
package com.ralsadex.tsmart.confignet.util

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.ZalleNia.R
import com.comm.utils.BluetoothUtil
import com.ralsadex.liblog.TLog
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog

abstract class BluetoothDialogs {
    companion object {
        /**
         * Tapping open does nothing unless the context is a ComponentActivity.
         */
        fun showBluetoothDialog(context: Context, onRefuse: (() -> Unit)? = null): DialogFragment {
            val dialog = TclDialog.newCommonBuilder()
                .setContext(context)
                .setContentType(0)
                .setBtnType(2)
                .setDataTogether(CommonDialogDataDefault()
                    .setTitle(R.string.iot_string_bluetooth_use_title)
                    .setContent(R.string.iot_string_bluetooth_use_tips)
                    .setBtnText1(R.string.comm_cancel)
                    .setBtnText2(R.string.comm_open)
                    .setBtnClickListener1 { _, _ ->
                        TLog.d("BluetoothSwitchManager", "ble open cancel!")
                        // With a null onRefuse, cancel only logs.
                        onRefuse?.invoke()
                    }
                    .setBtnClickListener2 { _, _ ->
                        if (context is ComponentActivity) BluetoothUtil.openBluetooth(context)
                    })
                .show()
            // Returned so the caller can dismiss the dialog later.
            return dialog
        }

        fun bindBluetoothSwitch(owner: LifecycleOwner?, bluetoothSwitchCallback: ((enabled: Boolean) -> Unit)? = null,
                                regionSwitchCallback: ((enabled: Boolean) -> Unit)? = null,
                                onRefuseBluetooth: (() -> Unit)? = null,
                                onRefuseRegion: (() -> Unit)? = null) {
            if (owner == null) return
            // The manager is not stored here; it stays reachable through the observer that attach
            // adds to the owner's lifecycle.
            BluetoothSwitchManager().attach(owner,
                { enable -> bluetoothSwitchCallback?.invoke(enable) },
                { onRefuseBluetooth?.invoke() })
        }
    }
}
