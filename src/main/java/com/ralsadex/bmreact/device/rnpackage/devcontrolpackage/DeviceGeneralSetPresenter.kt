/*
 * Runs device-management actions started from a React Native screen, mainly deleting a device.
 * After the user confirms, it shows a loading dialog, sends an unbind request, and on success
 * removes the device from the shared DeviceViewModel before telling the owning module to finish
 * the screen. Loading-dialog show and hide requests are posted to a Handler on the main looper,
 * which ignores them once the activity is null or destroyed. Each network call runs in a new
 * coroutine scope on the main dispatcher, and both its success and failure paths post a request to
 * hide the loading dialog. release() clears whatever the Handler still has queued.
 */
package com.ralsadex.bmreact.device.rnpackage.devcontrolpackage

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import app.common.CommonLifecycleHelper
import com.ZalleNia.R
import com.velraria.viewmodel.DeviceViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.beans.UnbindDevice
import com.ralsadex.bmreact.interfaces.ReactService
import com.ralsadex.bmreact.utils.IotCommonUtils
import com.ralsadex.liblog.TLog
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import l8.IotApi
import dallatec.utils.DoubleClickUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import route.nav.RouteNavigator

class DeviceGeneralSetPresenter(
    mActivity: Activity,
    private val mIDevControlModule: IDevControlModule
) {
    /**
     * Nullable copy of the constructor activity, read by activityNotActive() and by the dialog
     * code.
     */
    private var mActivity: Activity? = mActivity

    internal val TAG = "JsCommonInterfaceModule -- DeviceGeneralSetPresenter"

    private val deviceViewModel = BaseApplication.instance.appViewModelProvider[DeviceViewModel::class.java]


    /**
     * Handles dialog messages on the main thread; a SHOW_LOADING_DIALOG message carries its
     * loading text in obj as a String.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        if (activityNotActive()) {
            return@Callback false
        }
        when (message.what) {
            SHOW_LOADING_DIALOG -> TclDialog.showLoading(mActivity, message.obj as String)
            // Dismisses only when a dialog with the "loading" tag is currently showing.
            HIDE_LOADING_DIALOG -> if (TclDialog.isShowing("loading")) {
                TclDialog.dismissLoading()
            }
        }
        false
    })


    private fun activityNotActive(): Boolean {
        // True when the activity is null or already destroyed.
        return !(mActivity != null && !mActivity!!.isDestroyed)
    }

    internal fun dismissDialog() {
        // Posting instead of dismissing directly lets coroutine and network callbacks hide the
        // dialog without being on the UI thread.
        handler.sendEmptyMessage(HIDE_LOADING_DIALOG)
    }

    private fun showLoadingDialog(msg: String) {
        handler.obtainMessage(SHOW_LOADING_DIALOG, msg).sendToTarget()
    }

    /**
     * Sends the device id as a one-element array under "deviceIds" to the uncombine endpoint; on
     * success it follows the same hide, toast, remove and finish sequence as the other unbind
     * paths.
     */
    private fun unCombine(device: Device) {
        val data: MutableMap<String, Any> = HashMap(1)
        val devices = arrayOf<String?>(device.deviceId)
        data["deviceIds"] = devices

        CoroutineScope(SupervisorJob()).launch(Dispatchers.Main.immediate) {
            with(IotApi.shared) {
                createService(ReactService::class.java).unCombine("/v1/thing/uncombine", data)
                    .applySchedulers()
                    .catch {
                        dismissDialog()
                        showToast(R.string.bmreact_dev_unbind_device_fail)
                    }.collect {
                        dismissDialog()
                        showToast(R.string.bmreact_dev_unbind_device_success)
                        deviceViewModel.removeDevice(mutableListOf(device.deviceId))
                        mIDevControlModule.onFinishRn()
                    }
            }
        }
    }

    private fun unShare(device: Device, userId: String) {
        TLog.d("Net", "unShareDevice userId = $userId")
        val userIds = ArrayList<String>()
        userIds.add(userId)

        // Builds a body such as {"deviceId":"d1","users":[{"userId":"u1"}]}, with one entry for
        // each user id in the list.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("deviceId", device.deviceId)

            val jsonArray = JSONArray()

            for (aUserIds in userIds) {
                val bbUserId = JSONObject()
                bbUserId.put("userId", aUserIds)
                jsonArray.put(bbUserId)
            }
            jsonObject.put("users", jsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val jsonObjectBody = jsonObject.toString()
        // Serialises the JSON text as a UTF-8 application/json request body.
        val body: RequestBody = jsonObjectBody.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        CoroutineScope(SupervisorJob()).launch(Dispatchers.Main.immediate) {
            with(IotApi.shared) {
                createService(ReactService::class.java).unShareDevice("/v1/share/unshare", body)
                    .applySchedulers()
                    .catch {
                        dismissDialog()
                        showToast(R.string.bmreact_dev_unbind_device_fail)
                    }.collect {
                        deviceViewModel.removeDevice(mutableListOf(device.deviceId))
                        dismissDialog()
                        showToast(R.string.bmreact_dev_unbind_device_success)
                        mIDevControlModule.onFinishRn()
                    }
            }
        }
    }

    private fun unbindDevice(device: Device) {
        val parms: MutableMap<String, Any> = LinkedHashMap()
        // Pairs the current user's id with the device id; the request sends a list holding only
        // this one pair under "deviceInfos".
        val ava = UnbindDevice(IotCommonUtils.getUserId(), device.deviceId)
        val deviceInfos: MutableList<UnbindDevice> = arrayListOf(ava)
        parms["deviceInfos"] = deviceInfos

        CoroutineScope(SupervisorJob()).launch(Dispatchers.Main.immediate) {
            with(IotApi.shared) {
                createService(ReactService::class.java).unBindDevice(parms)
                    .applySchedulers()
                    .catch { exception ->
                        TLog.e(TAG, "unbind device exception: ", exception)
                        dismissDialog()
                        showToast(R.string.bmreact_dev_unbind_device_fail)
                    }.collect {
                        // On success the device is removed from the shared list first, then the
                        // module is told to finish the React Native screen.
                        deviceViewModel.removeDevice(mutableListOf(device.deviceId))
                        dismissDialog()
                        showToast(R.string.bmreact_dev_unbind_device_success)
                        // Notifies CommonLifecycleHelper before the screen is closed.
                        CommonLifecycleHelper.instance.notifyDeviceFragmentDestroyed()
                        mIDevControlModule.onFinishRn()
                    }
            }
        }
    }

    fun editDeviceName(device: Device?) {
        TLog.d(TAG, "editDeviceName")
    }


    /**
     * Returns early for a null device or a repeated tap, then opens the OTA info route with the
     * device id as "deviceId".
     */
    fun invokeOTAUpdate(device: Device?) {
        if (device == null) {
            TLog.d(TAG, "device is null, return")
            return
        }
        if (DoubleClickUtil.isDoubleClick()) {
            return
        }
        TLog.d(TAG, "ota 设备Id：" + device.deviceId)
        TLog.d(
            TAG,
            "newFirmwareVersion:" + device.newFirmwareVersionAvailable + ",otaVersion:" + device.otaFirmwareVersion + ", FirmwareVersion:" + device.firmwareVersion
        )
        RouteNavigator.build("/iot/ota_info").withString("deviceId", device.deviceId).navigation()
    }

    fun release() {
        TLog.d(TAG, "release")
        dismissDialog()
        // Removes every callback and message still queued on this Handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Checks that the activity is active and the device is non-null, then asks the user to confirm
     * the deletion.
     */
    fun removeDevice(device: Device?) {
        if (activityNotActive()) {
            TLog.d(TAG, "activity is not active,return")
            return
        }
        if (device == null) {
            TLog.d(TAG, "device is null,return")
            return
        }
        TclDialog.newCommonBuilder().setContext(this.mActivity).setContentType(5).setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(R.string.txt_delete_device_content)
                    .setBtnText1(R.string.txt_cancel)
                    .setBtnText2(R.string.txt_delete)
                    .setBtnClickListener2 { view: View?, content: String? ->
                        val loadingMsg: String = mActivity!!.getString(R.string.react_str_loading)
                        // Only the second (delete) button starts the loading dialog and the unbind
                        // request; this builder sets no listener for the cancel button.
                        showLoadingDialog(loadingMsg)
                        unbindDevice(device)
                    }).show()
    }


    /**
     * Message codes for the main-looper Handler.
     */
    companion object {
        private const val SHOW_LOADING_DIALOG = 1

        private const val HIDE_LOADING_DIALOG = 2
    }

}
