/*
 * Tracks whether Bluetooth is on, reporting each change through stateCallback and prompting the
 * user whenever it is off. onInitialState reports the current state once, then the receiver
 * registered by attach handles ACTION_STATE_CHANGED broadcasts until the owner is destroyed.
 */
package com.ralsadex.tsmart.confignet.util

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.comm.utils.BluetoothUtil

/**
 * description: 蓝牙开关管理
 */
class BluetoothSwitchManager : BaseSwitchManager() {
    companion object {}

    override fun onInitialState() {
        // attach calls this only after checking that context is non-null.
        val bleEnable = BluetoothUtil.isBluetoothEnabled(context!!)
        if (!bleEnable) {
            showEnableDialog()
            stateCallback?.invoke(false)
        } else stateCallback?.invoke(true)
    }

    override fun registerReceiver() {
        val stateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context?.registerReceiver(stateReceiver, stateFilter)
    }

    override fun unregisterReceiver() {
        context?.unregisterReceiver(stateReceiver)
    }

    private val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0 and is treated like STATE_OFF; turning-on and turning-off
            // states match no branch and are ignored.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
            when (state) {
                BluetoothAdapter.STATE_OFF,
                    //特殊情况
                0, Int.MIN_VALUE -> {
                    stateCallback?.invoke(false)
                    showEnableDialog()
                }
                BluetoothAdapter.STATE_ON -> {
                    dismissDialog()
                    stateCallback?.invoke(true)
                }
            }
        }
    }

    fun showEnableDialog() {
        if (context == null) return
        // A new dialog is shown only when none is stored or the stored one is no longer added or
        // visible, so repeated off broadcasts do not stack prompts.
        if (dialog == null || !dialog!!.isAdded || !dialog!!.isVisible) {
            // refuseCallback is read at click time, so after onDestroy clears it, cancelling only
            // logs.
            dialog = BluetoothDialogs.showBluetoothDialog(context!!) { refuseCallback?.invoke() }
        }
    }
}
