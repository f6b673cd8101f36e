package com.ralsadex.appmain

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.appmain.fragment.PrivacyUpdateFragment
import com.ralsadex.libmmkv.MmkvCache
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of the app shell's tests: the privacy policy agreed before a start (a fresh
 * install is LoginScreens.freshInstall), the start with the backend stand-in, the taps on the
 * app's icon, and the user's login on the login screen.
 */
object ShellHost {
    const val PHONE = "13800000000"
    const val PASSWORD = "Passw0rd!"

    /** The store the privacy consent is kept in. */
    val consentStore get() = MmkvCache.getMmkv("logout_protected")

    /** The state the splash's consent leaves: the user agreed to the privacy policy. */
    fun agreed() = consentStore.setBool("hasAgreePrivacyPolicy", true)

    /** The process start: the backend stand-in with its broker, the application and its start-up tasks. */
    fun start(): Backend = Backend.start().also { AppHost.start() }

    /** The user taps the app's icon: the launcher activity and the screens it goes on to. */
    fun launch(extras: Intent.() -> Unit = {}): Activity {
        val app = RuntimeEnvironment.getApplication()
        return AppHost.follow(AppHost.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)))
    }

    /** The consent the splash shows, or null. */
    fun consent(splash: Activity): PrivacyUpdateFragment? {
        val host = (splash as FragmentActivity).supportFragmentManager.findFragmentById(R.id.splash_fragment_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as? PrivacyUpdateFragment
    }

    /** Logs in on the login screen with the stand-in's user (phone and password) and follows to the next screen. */
    fun logIn(login: Activity): Activity {
        login.findViewById<TextView>(com.ralsadex.bmloginui.R.id.edit_phone).text = PHONE
        login.findViewById<TextView>(com.ralsadex.bmloginui.R.id.tv_login_type).performClick()
        login.findViewById<TextView>(com.ralsadex.bmloginui.R.id.edit_pwd).text = PASSWORD
        login.findViewById<CheckBox>(com.ralsadex.bmloginui.R.id.iv_check).isChecked = true
        AppHost.idle()
        login.findViewById<TextView>(com.ralsadex.bmloginui.R.id.tv_confirm).performClick()
        AppHost.waitFor("the screen after the login") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return AppHost.follow(login)
    }
}
