package com.ralsadex.bmloginui.ui.fragment

import android.widget.TextView
import app.account.AccountStorage
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dalbetia.base.UIDWebView
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.ui.activity.LoginMainActivity
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LoginMainFragmentTest {

    @get:Rule
    val app = LoginApp("global")
    private val backend get() = app.backend

    /**
     * Email and password; the agreement line's Privacy Policy opens the policy; a wrong password
     * shows the server's refusal, the right one opens home.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the agreement line is read and tapped as laid out with the fonts' real sizes
    fun emailAndPasswordLogInAndOpenHome() {
        val activity = LoginScreens.openLogin()
        val login = LoginScreens.screen(activity, LoginMainFragment::class.java)
        val ui = login.mBinding
        // the IP lookup picked Singapore: an email account
        idleUntil { ui.tvCountryRegion.text.toString() == "Singapore" }

        val line = ui.agreementLayout.tvAgreeTips
        assertEquals("I have read and agree to the User Agreement and the Privacy Policy", AppHost.words(line))
        AppHost.tap(line, "Privacy Policy")
        assertEquals(2, LoginScreens.startedActivity()!!.getIntExtra("agreement_type", -1))
        val policy = AppHost.follow(activity)
        val web = policy.findViewById<UIDWebView>(com.ralsadex.bmloginui.R.id.webview).webView
        assertEquals(HostHelper.getPrivacyPolicyUrl(), shadowOf(web).lastLoadedUrl)

        type(ui.editPhone, "user@example.com")
        tap(ui.tvLoginType)
        type(ui.editPwd, "wrong-password")
        ui.agreementLayout.ivCheck.isChecked = true
        tap(ui.tvConfirm)
        LoginScreens.toast(RuntimeEnvironment.getApplication().getString(com.ZalleNia.R.string.error_account_password_error))
        assertFalse(UserHelper.isLoggedIn())

        type(ui.editPwd, "Passw0rd!")
        tap(ui.tvConfirm)
        idleUntil { LoginScreens.startedActivity() != null }
        assertEquals(LoginScreens.HOME, LoginScreens.startedActivity()!!.getStringExtra("tcl_source_path_xxx"))
        assertTrue(UserHelper.isLoggedIn())
        assertTrue(activity.isFinishing)
        val user = backend.state.user("user@example.com")
        assertEquals(user.serviceToken, UserHelper.getIotAccessToken())
        assertEquals(user.refreshToken, UserHelper.getAccountRefreshToken())
    }

    /**
     * The login's logo opens the developer back door (the environment switch); each environment it
     * offers restarts the app into a login screen that logs in.
     */
    @Test
    fun theLogoOpensTheBackDoorAndEachEnvironmentItOffersLogsIn() {
        val offered = backDoor().listView.adapter.count
        assertEquals("Switch environment", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // the build's environment (Production, the first) last, so that it stays for the next tests
        for (item in (0 until offered).reversed()) {
            shadowOf(backDoor().listView).performItemClick(item)
            LoginScreens.startApp()
            LoginScreens.emailLogin("user@example.com", "Passw0rd!")
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        }
    }

    private fun backDoor(): android.app.AlertDialog {
        val login = LoginScreens.screen(LoginScreens.openLogin(), LoginMainFragment::class.java)
        tap(login.mBinding.ivLoginLogo)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * The country chosen at login sets the host of the next requests; China gives the phone
     * login of the China account service, here with a password.
     */
    @Test
    fun chosenCountrySendsTheNextRequestsToItsRegion() {
        val activity = LoginScreens.openLogin()
        val ui = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        idleUntil { ui.tvCountryRegion.text.toString() == "Singapore" }

        tap(ui.ivCountryArrow)
        val countries = LoginScreens.screen(activity, CountrySelectFragment::class.java).mBinding
        assertFalse(countries.tvSave.isEnabled)
        tap(countryRow(countries.recyclerView, "China"))
        tap(countries.tvSave)

        val login = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        assertEquals("China", login.tvCountryRegion.text.toString())
        assertEquals(android.view.View.VISIBLE, login.tvPhoneCode.visibility)
        type(login.editPhone, "13800000000")
        tap(login.tvLoginType)
        type(login.editPwd, "Passw0rd!")
        login.agreementLayout.ivCheck.isChecked = true
        tap(login.tvConfirm)
        idleUntil { LoginScreens.startedActivity() != null }
        assertEquals(Backend.REGION_CN, backend.lastRequest("/auth/auth/login").region)
        assertEquals(Backend.REGION_CN, backend.lastRequest("/user/user/getUserInfoByToken").region)
        assertEquals(backend.state.user("13800000000").accessToken, UserHelper.getAccountAccessToken())
        assertTrue(UserHelper.isLoggedIn())
    }

    private fun countryRow(list: RecyclerView, name: String): android.view.View {
        idleUntil { list.childCount > 0 }
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<TextView>(com.ralsadex.bmloginui.R.id.tv_name).text.toString() == name) return row
        }
        throw AssertionError("no row $name")
    }

    /** Confirm stays off until the account is a valid email (and, for a password login, a password is typed). */
    @Test
    fun confirmFollowsTheAccountAndPasswordRules() {
        val activity = LoginScreens.openLogin()
        val ui = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        idleUntil { ui.tvCountryRegion.text.toString() == "Singapore" }
        assertFalse(ui.tvConfirm.isEnabled)
        type(ui.editPhone, "user@example")
        assertFalse(ui.tvConfirm.isEnabled)
        type(ui.editPhone, "user@example.com")
        assertTrue(ui.tvConfirm.isEnabled)

        tap(ui.tvLoginType)
        assertFalse(ui.tvConfirm.isEnabled)
        type(ui.editPwd, "x")
        assertTrue(ui.tvConfirm.isEnabled)
        type(ui.editPhone, "")
        assertFalse(ui.tvConfirm.isEnabled)
    }

    /** An email with no account is refused by the account route, and no login is tried. */
    @Test
    fun unknownAccountIsRefusedBeforeLogin() {
        val activity = LoginScreens.openLogin()
        val ui = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        idleUntil { ui.tvCountryRegion.text.toString() == "Singapore" }
        type(ui.editPhone, "nobody@example.com")
        tap(ui.tvLoginType)
        type(ui.editPwd, "Passw0rd!")
        ui.agreementLayout.ivCheck.isChecked = true
        LoginScreens.expectToast(RuntimeEnvironment.getApplication().getString(com.ZalleNia.R.string.error_account_not_exist)) {
            tap(ui.tvConfirm)
        }
        LoginScreens.settle()
        assertEquals(null, backend.requests().firstOrNull { it.path == "/identify/login" && it.body.contains("nobody") })
    }

    /** An account typed before leaving the app for a moment is still there on return. */
    @Test
    fun aTypedAccountStaysWhenTheUserLeavesAndComesBack() {
        AccountStorage.setEmail("saved@example.com")
        val controller = Robolectric.buildActivity(LoginMainActivity::class.java).setup()
        val ui = LoginScreens.screen(controller.get(), LoginMainFragment::class.java).mBinding
        idleUntil { ui.tvCountryRegion.text.toString() == "Singapore" }
        type(ui.editPhone, "other@example.com")
        controller.pause().stop().restart().start().resume()
        AppHost.idle()
        assertEquals("other@example.com", ui.editPhone.text.toString())
    }
}
