/*
 * Sets up push handling as an app-startup task that runs after the main and MQTT initializers.
 * create either runs initPush at once or defers it until the privacy policy is agreed. initPush
 * ties the push SDK to the account lifecycle, starting it on login or when the user is already
 * logged in and unregistering on logout. It also subscribes to user MQTT notification messages.
 * Each such message refreshes the latest message in the shared MsgViewModel. When the app is in
 * the background and the message passes the filters, it also posts a system notification with an
 * image loaded through Glide.
 */
package com.ralsadex.bmpush.startup

import account.AccountService
import account.LoginCallback
import account.LogoutCallback
import callback.AgreePrivacyPolicyCallback
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rousetime.android_startup.AndroidStartup
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmmqtt.bean.NotificationPush
import com.ralsadex.bmpush.utils.PushManager
import com.ralsadex.bmpush.viewmodel.MsgViewModel
import com.ralsadex.liblog.TLog
import dallatec.utils.AppGlobals
import app.common.CommonLifecycleHelper
import notification.PushNotifier
import notifier.NotificationIdHelper
import privacy.PrivacyPolicyGate
import service.ServiceRegistry

@Keep
class PushInitializer : AndroidStartup<Boolean>() {

    /**
     * Starts the push SDK on a background thread whenever a login is reported, using the context
     * captured at construction.
     */
    class PushLoginCallback(private val context: Context) : LoginCallback {
        override fun onLogin() {
            PushManager.initSdkAsync(context)
        }
    }

    /**
     * Unregisters push on every logout, forced or not; the reason is not used.
     */
    class PushLogoutCallback : LogoutCallback {
        override fun onLogout(force: Boolean, reason: String?) {
            PushManager.unregisterPush()
        }
    }

    /**
     * Names the startups that must finish before this one, by fully qualified class name; this
     * startup's create runs only after them.
     */
    override fun dependenciesByName(): MutableList<String> {
        return mutableListOf(
            "com.ralsadex.appmain.startup.MainInitializer",
            "com.ralsadex.bmmqtt.startup.MqttInitializer"
        )
    }

    /**
     * Registers the logout and login callbacks before checking the current login state, so a later
     * login still starts the SDK through PushLoginCallback.
     */
    private fun initPush(context: Context) {
        Log.i("AndroidStartup", "create: push init")
        CommonLifecycleHelper.instance.apply {
            registerLogout(context, PushLogoutCallback())
            registerLogin(context, PushLoginCallback(context))
        }

        // Covers a user who is already logged in when init runs; if the account service lookup
        // returns null, nothing is started here and the SDK waits for the login callback.
        ServiceRegistry.instance.getService(
            AppGlobals.getApplication(),
            AccountService::class.java
        )?.apply {
            if (isLoggedIn()) {
                PushManager.initSdkAsync(context)
            }
        }
        IotMqttManager.addUserTopicListener(object : TopicListener<NotificationPush> {
            override fun onMessage(message: NotificationPush) {
                TLog.i("PushInitializer", "resive mqtt push message $message")
                // The latest-message refresh happens for every incoming message, before any filter
                // below, so the view model is updated even when no notification is posted.
                BaseApplication.getInstance()
                    .appViewModelProvider[MsgViewModel::class.java].getLatestMessageWithDelay()
                // While the app is in the foreground, no system notification is posted.
                if (AppUtils.isAppForeground()) {
                    return
                }
                // Messages whose terminal is "2" are dropped here.
                if (message.extraAttribute != null && "2" == message.extraAttribute?.terminal) {
                    return
                }
                // Posts only when extraAttribute is present, positions is not "1", and
                // notifyStatus is "1", null or empty. For example, positions "0" with a null
                // notifyStatus posts, while positions "1" or notifyStatus "0" does not. A message
                // with no extraAttribute never gets a notification.
                if (message.extraAttribute != null && "1" != message.extraAttribute?.positions
                    && ("1" == message.notifyStatus || TextUtils.isEmpty(message.notifyStatus))
                ) {
                    try {
                        // The payload is built once, before the image request, so the success and
                        // failure callbacks attach the same data.
                        val payload = NotificationIdHelper.instance.toPayload(message)
                        // Posting waits for the image request. On success the notification carries
                        // the bitmap; on load failure it is posted with a null image, so the text
                        // still appears.
                        Glide.with(BaseApplication.getInstance()).asBitmap().load(message.noticImage)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    showNotification(resource, transition)
                                }

                                fun showNotification(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    PushNotifier.instance().postNotification(
                                        BaseApplication.getInstance(),
                                        message.msgId,
                                        message.noticTitle,
                                        message.noticContent,
                                        payload,
                                        resource
                                    )
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    PushNotifier.instance().postNotification(
                                        BaseApplication.getInstance(),
                                        message.msgId,
                                        message.noticTitle,
                                        message.noticContent,
                                        payload,
                                        null
                                    )
                                }
                            })
                    } catch (e: Exception) {
                        // If building the payload or starting the image request throws, the
                        // exception is only printed and no notification is posted for that
                        // message.
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Always returns true, even when the push setup is deferred to the privacy-policy callback.
     */
    override fun create(context: Context): Boolean {
        val privacyPolicy = ServiceRegistry.instance.getService(
            context, PrivacyPolicyGate::class.java
        )
        // Init runs immediately when the service is missing or no agreement is needed. Otherwise
        // it waits for the agree-privacy-policy callback.
        if (privacyPolicy == null || !privacyPolicy.needAgreePrivacyPolicy()) {
            initPush(context)
        } else {
            CommonLifecycleHelper.instance.registerAgreePrivacyPolicy(context,
                object : AgreePrivacyPolicyCallback {
                    override fun agreedPrivacyPolicy() {
                        initPush(context)
                    }
                })
        }
        return true
    }

    /**
     * create runs on the main thread, and the main thread does not block waiting for this startup
     * to finish.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
