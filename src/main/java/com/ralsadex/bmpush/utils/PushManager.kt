/*
 * Wraps the third-party push SDK. It starts the SDK off the main thread, reports the registration
 * id to the backend, handles notification taps and unregisters on logout. All backend calls go
 * through a MsgViewModel taken from the application's view-model provider and kept in
 * cachedViewModel. The registration listener stores the id in shared preferences and then calls
 * registerDevice. The click listener parses the tapped payload, sets that message's state to "1"
 * and opens its link.
 */
package com.ralsadex.bmpush.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import com.comm.utils.BackgroundExecutor
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.UuidUtils
import com.ralsadex.bmmqtt.bean.PushNotify
import com.ralsadex.bmpush.viewmodel.MsgViewModel
import com.ralsadex.liblog.TLog
import notification.NotificationClickCallback
import notification.PushNotifier
import pushsdk.PushSdk
import pushsdk.RegistrationListener
import app.log2.StringUtils

object PushManager {
    /**
     * Filled from the app-level view-model provider by the first method that needs it, then
     * reused.
     */
    private var cachedViewModel: MsgViewModel? = null


    /**
     * Configures three credential sets and attaches the registration listener before starting the
     * SDK. The click listener is set on PushNotifier only after start returns.
     */
    private fun initSdk(context: Context) {
        PushSdk.get()
            .setDebug(true)
            .setCredentialsA("YOUR_APP_ID_A", "YOUR_APP_KEY_A")
            .setCredentialsB(
                "YOUR_APP_KEY_B",
                "YOUR_APP_SECRET_B"
            )
            .setCredentialsC(
                "YOUR_APP_ID_C",
                "YOUR_API_KEY_C",
                "YOUR_APP_SECRET_C"
            )
            .setRegistrationListener(RegistrationCallback())
            .start(context)
        PushNotifier.instance().setNotificationClickListener(MessageClickListener())
    }

    class RegistrationCallback : RegistrationListener() {
        override fun onRegistered(registId: String) {
            Log.i("TclPushClient", "registId====::::$registId")
            // Empty ids are ignored. A non-empty id is saved under PUSH_TOKEN with the commit flag
            // set, then sent to the backend.
            if (!TextUtils.isEmpty(registId)) {
                SPUtils.getInstance().put("PUSH_TOKEN", registId, true)
                PushManager.registerDevice(registId)
            }
        }
    }

    class MessageClickListener : NotificationClickCallback<String>() {
        override fun onClick(context: Context, data: String) {
            handleClick(context, data)
        }

        private fun handleClick(context: Context, msg: String) {
            TLog.d("PushHttpUtil", "onMessageClick result = $msg")
            PushManager.handleMessageClick(context, msg)
        }
    }

    /**
     * Returns early on strings StringUtils rejects. Otherwise it parses the JSON as PushNotify. A
     * parse failure is caught and printed, so neither the status update nor the link opening
     * happens.
     */
    private fun handleMessageClick(context: Context, msg: String) {

        if (!StringUtils.isUsefulString(msg)) {
            TLog.i("PushHttpUtil", "msg is invalid")
            return
        }
        TLog.i("PushHttpUtil", "onClickMessage")
        if (cachedViewModel == null) {
            cachedViewModel =
                BaseApplication.getInstance().appViewModelProvider[MsgViewModel::class.java]
        }
        try {
            val notifyBean: PushNotify =
                GsonUtils.getGson().fromJson(msg, PushNotify::class.java)
            val msgViewModel = BaseApplication.getInstance().appViewModelProvider[MsgViewModel::class.java]
            // The update is launched in the view model's scope without waiting, so the link opens
            // right away; a failing flow only logs its message.
            msgViewModel.updateMessageStatus(notifyBean.msgId, "1")
                .catch { TLog.i("PushHttpUtil", "status not updated: ${it.message}") }
                .launchIn(msgViewModel.viewModelScope)
            ActivityUtils.openLink(context, notifyBean.skipLinks)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Entry point for login handling; initialization runs on BackgroundExecutor instead of the
     * caller's thread.
     */
    fun initSdkAsync(context: Context) {
        BackgroundExecutor.execute({ initSdk(context) })
    }

    /**
     * Null or empty tokens return early, so the !! below never sees null. Example body: thirdToken
     * "abc", supplier from the SDK, origin "1", version "1", clientId the default UUID.
     */
    fun registerDevice(thirdToken: String?) {
        if (TextUtils.isEmpty(thirdToken)) {
            return
        }
        val params: MutableMap<String, String> = HashMap(4)
        params["thirdToken"] = thirdToken!!
        params["supplier"] = PushSdk.get().getSupplier()
        params["origin"] = "1"
        params["version"] = "1"

        val uuid = UuidUtils.defaultUuid
        TLog.i("PushHttpUtil", "uuid:::::$uuid")
        params["clientId"] = uuid

        if (cachedViewModel == null) {
            cachedViewModel =
                BaseApplication.getInstance().appViewModelProvider[MsgViewModel::class.java]
        }
        cachedViewModel?.let {
            it.sendRegisterId(params)
        }
    }


    /**
     * 清除推送
     */
    fun unregisterPush() {
        // Builds origin "1" and a clientId from the default UUID. The SDK is unregistered locally
        // before the request is handed to the view model.
        val params: MutableMap<String, String> =
            HashMap(2)
        params["origin"] = "1"
        val uuid = UuidUtils.defaultUuid
        TLog.i("PushHttpUtil", "uuid:::::$uuid")
        params["clientId"] = uuid
        PushSdk.get().unregister()

        if (cachedViewModel == null) {
            cachedViewModel =
                BaseApplication.getInstance().appViewModelProvider[MsgViewModel::class.java]
        }
        cachedViewModel?.let {
            it.unRegisterPush(params)
        }
    }

}
