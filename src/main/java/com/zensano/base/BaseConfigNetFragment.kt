/*
 * Base class that gives ViewBinding fragments a shared set of location and Wi-Fi helpers for
 * device setup. Permission checks, permanent-denial checks, permission requests and the jump to
 * the permission screen all go through s0_2 with the same fine and coarse location pair.
 * isLocationEnabled and startLocalServiceActivity deal with the system location switch. The two
 * dialogs are built with TclDialog and act only on their second button. Every helper calls
 * requireContext or requireActivity, so each must be called only while the fragment is attached.
 */
package com.zensano.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.viewbinding.ViewBinding

import com.ZalleNia.R
import com.comm.utils.BackgroundExecutor
import com.ralsadex.raltavel.BaseFragment
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog

import x4.k_2
import x4.s0_2

abstract class BaseConfigNetFragment<V : ViewBinding> : BaseFragment<V>() {

    protected fun checkLocationPermission(): Boolean {
        return s0_2.d(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    open fun isLocationEnabled(): Boolean {
        // On API 28 and up the answer comes from LocationManager, and a missing service gives
        // false because the null-safe comparison with true fails.
        val locationMode: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            locationManager?.isLocationEnabled == true
        } else {
            // Older versions read the LOCATION_MODE secure setting, treating an absent value as
            // off, so any other mode counts as enabled.
            val mode =
                Settings.Secure.getInt(
                    requireContext().contentResolver,
                    Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF
                )
            mode != Settings.Secure.LOCATION_MODE_OFF
        }
        return locationMode
    }

    protected fun isPermanentDenied(): Boolean {
        return s0_2.g(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * block is attached after both location permissions are listed, and what it receives depends
     * on s0_2.
     */
    protected fun requestLocationPermission(block: k_2) {
        s0_2.w(this)
            .j(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .l(block)
    }

    /**
     * Cancel is the first button and has no listener here, so onSureClick runs only when the
     * second button is clicked.
     */
    protected fun showExitDialog(onSureClick: () -> Unit) {
        TclDialog.newCommonBuilder()
            .setContext(requireContext())
            .setContentType(5)
            .setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(getString(R.string.confignet_exit_add_device_process))
                    .setBtnText1(getString(R.string.th_label_cancel))
                    .setBtnText2(getString(R.string.sure))
                    .setBtnClickListener2 { _, _ ->
                        onSureClick.invoke()
                    }
            )
            .show()
    }

    /**
     * 提示打开wifi弹窗
     */
    protected fun showWiFiRemindDialog() {
        // The OK button opens Wi-Fi settings with requireContext at click time, so the fragment
        // must still be attached when it is tapped.
        TclDialog.newCommonBuilder()
            .setContext(requireContext())
            .setContentType(5)
            .setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(resources.getString(R.string.commission_dialog_turn_on_wifi_content))
                    .setBtnText1(resources.getString(R.string.th_label_cancel))
                    .setBtnText2(resources.getString(R.string.ok))
                    .setBtnClickListener2 { _, _ ->
                        BackgroundExecutor.openWifiSettings(requireContext())
                    }
            ).show()
    }

    /**
     * 打开系统定位设置页面
     */
    open fun startLocalServiceActivity() {
        // Starts the activity from the host activity rather than the fragment, and subclasses may
        // override this to open a different screen.
        requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    protected fun startPermissionActivity() {
        s0_2.r(this)
    }
}
