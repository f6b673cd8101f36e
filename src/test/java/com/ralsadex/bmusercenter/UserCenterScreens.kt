package com.ralsadex.bmusercenter

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.State
import com.blankj.utilcode.util.SPUtils
import com.ralsadex.appinit.AppHost
import com.ralsadex.appmain.activity.HomeActivity
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.bmloginui.ui.fragment.LoginMainFragment
import com.ralsadex.bmusercenter.ui.activity.UserCenterActivity
import com.ralsadex.libregion.UserHelper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of the user-centre tests: the app's start and a logged-in account through the
 * login screen, the user centre's pages, and the activities the app starts.
 */
object UserCenterScreens {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The process start with the backend stand-in (see LoginScreens.startApp). */
    fun startApp(): Backend = LoginScreens.startApp()

    /** A new account of the stand-in with a phone number and a password, for tests that delete it. */
    fun newAccount(backend: Backend, phone: String): State.User = State.User().also {
        it.userId = phone.takeLast(5)
        it.phone = phone
        it.email = null
        it.nickname = "Owner $phone"
        it.countryCode = "CN"
        synchronized(backend.state) { backend.state.users.add(it) }
    }

    /**
     * Logs in on the login screen with phone and password; returns true when the app opened the
     * home screen, false when it stayed on the login screen.
     */
    fun logIn(phone: String, password: String): Boolean {
        val activity = LoginScreens.openLogin()
        val ui = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        type(ui.editPhone, phone)
        tap(ui.tvLoginType)
        type(ui.editPwd, password)
        ui.agreementLayout.ivCheck.isChecked = true
        tap(ui.tvConfirm)
        LoginScreens.settle(1500)
        val home = startedPath() == LoginScreens.HOME
        clearStarted()
        if (home) assertTrue(UserHelper.isLoggedIn())
        return home
    }

    /**
     * Logs in and opens the home screen, whose start asks for the app's release (the day's offer
     * forgotten first); returns it once it offers the stand-in's release.
     */
    fun openHomeOfferingTheUpdate(): HomeActivity {
        SPUtils.getInstance("app_upgrade").clear()
        assertTrue(logIn("13800000000", "Passw0rd!"))
        val home = AppHost.launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        idleUntil { home.supportFragmentManager.findFragmentByTag("UpgradeDialog") != null }
        AppHost.follow(home)
        return home
    }

    /** The route the app started last (the path RouteNavigator puts in the intent), or null. */
    fun startedPath(): String? = LoginScreens.startedActivity()?.getStringExtra("tcl_source_path_xxx")

    fun clearStarted() = shadowOf(app).clearNextStartedActivities()

    /** Opens /usercenter/main on one of its pages (1 about us, 2 account and privacy). */
    fun openUserCenter(targetPage: Int): FragmentActivity =
        AppHost.launch(Intent(app, UserCenterActivity::class.java).putExtra("targetPage", targetPage)) as FragmentActivity

    fun page(activity: FragmentActivity): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> page(activity: FragmentActivity, type: Class<T>): T {
        idleUntil { type.isInstance(page(activity)) }
        return page(activity) as T
    }
}
