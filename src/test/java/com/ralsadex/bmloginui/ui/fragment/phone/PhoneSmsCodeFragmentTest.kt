/*
 * Covers phone login by SMS code in the app started with `LoginApp()`. `codePage` takes a number
 * from the login screen to the code page. One test logs in and checks the region the request used
 * and the tokens stored. One follows a first-time number through to the MQTT client receiving a
 * device report. The remaining two check the resend countdown and the count of wrong codes that
 * leads to the lock.
 */
package com.ralsadex.bmloginui.ui.fragment.phone

import backend.Backend
import backend.MqttBroker
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.bmloginui.ui.fragment.LoginMainFragment
import com.ralsadex.libregion.UserHelper
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addDeviceTopicListener
import com.sdk.mqtt.listener.TopicListener
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.velraria.startup.DeviceDataHost
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class PhoneSmsCodeFragmentTest {

    @get:Rule
    val app = LoginApp()
    private val backend get() = app.backend

    /** The domestic app logs in by phone with the SMS code the China account service sent. */
    @Test
    fun phoneAndSmsCodeLogIn() {
        val activity = LoginScreens.openLogin()
        val login = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        // With only a phone number typed and the agreement ticked, confirm leads to the SMS code
        // page, not a password check.
        type(login.editPhone, "13800000000")
        login.agreementLayout.ivCheck.isChecked = true
        tap(login.tvConfirm)

        val code = LoginScreens.screen(activity, PhoneSmsCodeFragment::class.java).mBinding
        val sent = backend.state.sentCodes["13800000000"]!!
        // The code the backend sent for this number has 4 characters.
        assertEquals(4, sent.length)
        type(code.ciSms, sent)
        idleUntil { LoginScreens.startedActivity() != null }
        assertEquals(LoginScreens.HOME, LoginScreens.startedActivity()!!.getStringExtra("tcl_source_path_xxx"))
        // The quickLogin request must have gone to the CN region.
        assertEquals(Backend.REGION_CN, backend.lastRequest("/auth/auth/quickLogin").region)
        assertEquals(backend.state.user("13800000000").accessToken, UserHelper.getAccountAccessToken())
        assertTrue(UserHelper.isLoggedIn())
    }

    /**
     * A phone number the account service does not know gets an account at its first login; the
     * app's MQTT client logs in to the broker as that account and hears its project's devices.
     */
    @Test
    fun aNewPhoneNumbersMqttClientConnectsAndHearsItsDevices() {
        val phone = "13700000001"
        // Subscriptions are recorded from here on, so `subscribed` holds each topic the client
        // subscribes to after login.
        DeviceDataHost.recordSubscriptions()
        val subscribed = DeviceDataHost.subscribed
        val reports = CopyOnWriteArrayList<PropertyBean>()
        // The listener is added before login, so reports arriving on the first subscriptions are
        // not missed.
        IotMqttManager.addDeviceTopicListener(null, object : TopicListener<PropertyBean> {
            override fun onMessage(t: PropertyBean) {
                reports.add(t)
            }
        })
        val activity = LoginScreens.openLogin()
        // The number has no user yet; entering its code is what creates the account that
        // `state.user(phone)` finds below.
        type(codePage(phone, activity).ciSms, backend.state.sentCodes[phone]!!)
        idleUntil { LoginScreens.startedActivity() != null }
        AppHost.follow(activity)

        // This lookup works only because the login above created the account.
        val user = backend.state.user(phone)
        // Waits until the client is connected and subscribed to the user's push topic, which is
        // built from the new user's id.
        idleUntil { IotMqttManager.isConnected() && "/sys/${user.userId}/thing/push/notify" in subscribed }
        val device = backend.state.devices[0]
        // The report is sent only once the device's property topic is subscribed, or the broker's
        // message could arrive before anyone listens.
        idleUntil { MqttBroker.propertyTopic(device) in subscribed }
        MqttBroker.get().report(device, mapOf("setTemperature" to 24))
        // The wait succeeds only on a report for this device that has a setTemperature value.
        idleUntil { reports.any { it.deviceId == device.deviceId && it.params?.get("setTemperature") != null } }
    }

    /**
     * Without an activity argument, a new login screen is opened. The function returns the code
     * page's binding after tapping confirm with the number typed and the agreement ticked.
     */
    private fun codePage(phone: String, activity: androidx.fragment.app.FragmentActivity = LoginScreens.openLogin()):
        com.ralsadex.bmloginui.databinding.LoginuiFragmentSmsCodeBinding {
        val login = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        type(login.editPhone, phone)
        login.agreementLayout.ivCheck.isChecked = true
        tap(login.tvConfirm)
        return LoginScreens.screen(activity, PhoneSmsCodeFragment::class.java).mBinding
    }

    /** Resend waits for the 60 s countdown that starts when the code is sent. */
    @Test
    fun resendWaitsForTheCountdown() {
        val code = codePage("13800000000")
        val resend = RuntimeEnvironment.getApplication().getString(com.ZalleNia.R.string.txt_resend_ver_code)
        // Resend is disabled as soon as the code is sent.
        assertFalse(code.tvResend.isEnabled)
        // The countdown starts at 60 s; "58s" means two seconds have passed, and resend must still
        // be disabled.
        idleUntil { code.tvResend.text.toString() == "$resend 58s" }
        assertFalse(code.tvResend.isEnabled)
    }

    /** Wrong codes are refused with the server's count: a warning at the fourth, the lock at the fifth. */
    @Test
    fun wrongCodesCountToTheLock() {
        val phone = "13800000000"
        val code = codePage(phone)
        // The wrong code is picked so it never equals the sent one: "1111" if the sent code is
        // "0000", otherwise "0000".
        val wrong = if (backend.state.sentCodes[phone] == "0000") "1111" else "0000"
        val app = RuntimeEnvironment.getApplication()
        // The first three refusals show the server's own text; the fourth and fifth show the app's
        // warning and lock strings.
        val messages = listOf(
            "Verification code wrong",
            "Verification code wrong",
            "Verification code wrong",
            app.getString(com.ZalleNia.R.string.txt_sms_code_error_four_time),
            app.getString(com.ZalleNia.R.string.txt_sms_code_error_five_time),
        )
        for (message in messages) {
            LoginScreens.expectToast(message) { type(code.ciSms, wrong) }
            // The field is cleared after each refusal, so the next wrong code is typed into an
            // empty input.
            assertTrue(code.ciSms.text.isNullOrEmpty())
        }
        assertFalse(UserHelper.isLoggedIn())
    }
}
