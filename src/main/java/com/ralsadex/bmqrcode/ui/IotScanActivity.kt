/*
 * Turns scanned QR text into a device-binding request. handleScanResult sends marker content to
 * log sharing or a developer screen, and otherwise hands the text to bindDevice, which reads an
 * IMEI and calls DeviceBindViewModel. The observer set up in initViewModel then handles the bind
 * outcome: success opens a bind-success route, and code 10104 opens a bind-fail route with
 * failType 1. Every other outcome shows a dialog whose confirm button restarts barcode analysis.
 */
package com.ralsadex.bmqrcode.ui

import android.content.Intent
import androidx.activity.viewModels
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.bmqrcode.developer.DeveloperActivity
import com.ralsadex.bmqrcode.viewmodel.DeviceBindViewModel
import com.ralsadex.liblog.TLog
import com.ralsadex.liblog.utils.LogShareUtils
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import app.query.QueryParser
import route.nav.RouteNavigator

/**
 * ARouter registers this activity under this path, so other screens can open it by route string.
 */
@Route(path = "/qrcode/scan")
class IotScanActivity : QrScanActivity() {

    companion object {
        private const val TAG = "IotScanActivity"
        const val KEY_GW_ID = "gateway_id"
        const val KEY_ENTRY = "key_entry"
        const val KEY_MANUAL_NET = "manual_net"
    }

    /**
     * viewModels() creates the view model lazily and scopes it to this activity, so it outlives
     * configuration changes.
     */
    protected val mDeviceBindViewModel: DeviceBindViewModel by viewModels()

    private fun bindDevice(content: String) {
        // The scan text is parsed as a query string; a null map or a missing or empty IMEI shows
        // the failure dialog instead of binding. For example, a map holding IMEI to 12345 passes
        // 12345 to scanOrBindDevice.
        val map = QueryParser.parseQuery(content)
        val imei = map?.get("IMEI") as String?
        if (imei.isNullOrEmpty()){
            scanImageFail()
            return
        }
        mDeviceBindViewModel.scanOrBindDevice(imei)
    }
    
    var from: String? = null
    private fun resumePreview() {
        resumeAnalyseBarCode()
    }
    
    override fun handleScanResult(result: String?) {
        TLog.d(TAG, "handleScanResult = $result")
        // The log marker is tested before the developer flag, so text containing both only shares
        // logs.
        if (result!!.contains("MGWIsJKFAPmdKsd4@")) {
            // Hidden code: share the log files
            TclDialog.showLoading(this)
            LogShareUtils.outShareLog(this){
                // The loading dialog closes only in the completion callback of the log share.
                TclDialog.dismissLoading()
            }
        } else if (result.contains("developer=true")) {
            startActivity(Intent(this, DeveloperActivity::class.java))
            // Finishing removes the scanner from the back stack.
            finish()
        } else {
            bindDevice(result)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mDeviceBindViewModel.scanBindResult.observe(this){ resultResult ->
            if (resultResult.isSuccess){
                val result = resultResult.getOrNull()
                if (result == null){
                    scanImageFail()
                    return@observe
                }
                if (result.checkIsSuccess()){
                    RouteNavigator.route("/scanConfig/bindSuccess")
                        .putParcelable("bind_result", result.data)
                        .navigate(this)
                    finish()
                }else{
                    // Here the response code is compared as the string 10104, while the exception
                    // branch below compares an int.
                    if (result.code == "10104"){
                        RouteNavigator.route("/scanConfig/bindFail")
                            .putParcelable("bind_result", resultResult.getOrNull()?.data)
                            .putInt("failType", 1)
                            .navigate(this)
                        finish()
                    } else{
                        scanImageFail()
                    }
                }
            }else{
                when(val exception = resultResult.exceptionOrNull()){
                    is ExceptionHandle.ResponeThrowable -> {
                        if (exception.code == 10104){
                            RouteNavigator.route("/scanConfig/bindFail")
                                .putParcelable("bind_result", resultResult.getOrNull()?.data)
                                .putInt("failType", 1)
                                .navigate(this)
                            finish()
                        } else{
                            scanImageFail()
                        }
                    }
                    else -> scanImageFail()
                }
            }
        }
    }

    override fun onDestroy() {
        // Barcode analysis is paused before the base class tears down.
        pauseAnalyseBarCode()
        super.onDestroy()
    }

  override fun scanImageFail() {
        TclDialog.newCommonBuilder()
            .setContext(this)
            .setContentType(0)
            .setBtnType(0)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(getString(R.string.iot_scan_fail))
                    .setBtnText1(getString(R.string.comm_confirm))
                    .setBtnClickListener1 { _, _-> resumeAnalyseBarCode()
                    })
            .show()
    }
}
