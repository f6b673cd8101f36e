/*
 * Creates the app's notification channels at startup, as an AndroidStartup task that runs after
 * the named main initializer. create decides when: right away if no PrivacyPolicyGate is
 * registered or no agreement is needed, otherwise only once the agreement callback fires.
 * initNotification creates one channel on Android O and later, and three more when HmsPushChecker
 * reports HMS push available. create runs on the main thread, and startup does not wait for it.
 */
package com.ralsadex.libpush.startup

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import app.log2.HmsPushChecker
import com.rousetime.android_startup.AndroidStartup
import com.ralsadex.liblog.TLog
import callback.AgreePrivacyPolicyCallback
import service.ServiceRegistry
import privacy.PrivacyPolicyGate
import app.common.CommonLifecycleHelper

@Keep
class NotifyInitializer : AndroidStartup<Boolean>() {
    /**
     * Listed by class name, so this task starts only after that initializer has finished.
     */
    override fun dependenciesByName(): MutableList<String> {
        return mutableListOf("com.ralsadex.appmain.startup.MainInitializer")
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        //是否在桌面icon右上角展示小红点
        notificationChannel.setShowBadge(true)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Calling this again with an ID that already exists does not create a second channel.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun initNotification(context: Context) {
        TLog.i("AndroidStartup", "initNotification: ")
        // Channels exist only from Android O on; older versions skip all four, which also keeps
        // the @TargetApi method off those versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel(context, "ioc", "应用消息", NotificationManager.IMPORTANCE_HIGH)
            if (HmsPushChecker.isHmsPushAvailable()) {
                createNotificationChannel(
                    context,
                    "DEVICE",
                    "设备消息",
                    NotificationManager.IMPORTANCE_HIGH
                )
                createNotificationChannel(
                    context,
                    "ACCOUNT",
                    "账号动态",
                    NotificationManager.IMPORTANCE_HIGH
                )
                createNotificationChannel(
                    context,
                    "ACTIVITY",
                    "运营消息",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            }
        }
    }


    override fun create(context: Context): Boolean {
        val service = ServiceRegistry.getService(context, PrivacyPolicyGate::class.java)
        if (service == null || !service.needAgreePrivacyPolicy()) {
            initNotification(context)
        } else {
            // If the user never agrees, no channels are created here.
            CommonLifecycleHelper
                .registerAgreePrivacyPolicy(context, object : AgreePrivacyPolicyCallback {
                    override fun agreedPrivacyPolicy() {
                        initNotification(context)
                    }
                })
        }
        // Returns true on both paths, even when channel creation is still pending.
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
