/*
 * Covers email registration in the "global" app. The first test registers a new address: it gets a
 * code, enters it and sets a password, which logs in and opens home. It then logs in again with
 * the same password. The second test tries an address the backend already knows. An invalid
 * address leaves the get-code button disabled. A known address gets a toast telling the user to
 * log in, no code is recorded, and the screen stays on the input page.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import backend.Backend
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.bmloginui.ui.fragment.LoginMainFragment
import com.ralsadex.libregion.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmailRegisterInputFragmentTest {

    @get:Rule
    val app = LoginApp("global")
    private val backend get() = app.backend

    /** Register by email (code sent after the captcha, code checked, password set), then log in with it. */
    @Test
    fun registerByEmailThenLogIn() {
        // The timestamp keeps this address unknown to the backend, so the register path runs
        // instead of the already-registered one.
        val email = "new-${System.nanoTime()}@example.com"
        val activity = LoginScreens.openLogin()
        val login = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        idleUntil { login.tvCountryRegion.text.toString() == "Singapore" }
        tap(login.tvRegisterNow)

        val input = LoginScreens.screen(activity, EmailRegisterInputFragment::class.java).mBinding
        type(input.editInput, email)
        tap(input.btnGetCode)
        val code = LoginScreens.screen(activity, EmailRegisterSmsCodeFragment::class.java).mBinding
        // Reading the code with `!!` also asserts that one was sent for this address.
        val sent = backend.state.sentCodes[email]!!
        // The last existence-check request must carry a "validate:" entry in its body before the
        // code is accepted.
        assertTrue(backend.lastRequest("/identify/account/exist").body.contains("validate:"))
        type(code.ciSms, sent)

        val password = LoginScreens.screen(activity, EmailRegisterPasswordFragment::class.java).mBinding
        type(password.editPwd, "Newpass123")
        type(password.editPwd2, "Newpass123")
        // The agreement box sits on the password page here and must be ticked before confirm
        // registers.
        password.agreementLayout.ivCheck.isChecked = true
        tap(password.btnConfirm)
        // Registering logs straight in: the first started activity is home.
        idleUntil { LoginScreens.startedActivity() != null }
        assertEquals(LoginScreens.HOME, LoginScreens.startedActivity()!!.getStringExtra("tcl_source_path_xxx"))
        val user = backend.state.user(email)
        assertEquals(user.accessToken, UserHelper.getAccountAccessToken())
        // Both tokens are stored: the account token and the IoT token, each matching the new
        // user's backend values.
        assertEquals(user.serviceToken, UserHelper.getIotAccessToken())

        // The home launch from registering is still queued; clearing the queue leaves nothing of
        // it for the second login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        LoginScreens.emailLogin(email, "Newpass123")
        assertEquals(user.accessToken, UserHelper.getAccountAccessToken())
    }

    /** An email that already has an account gets no code and is told to log in. */
    @Test
    fun registeredEmailIsToldToLogIn() {
        val activity = LoginScreens.openLogin()
        val login = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        idleUntil { login.tvCountryRegion.text.toString() == "Singapore" }
        tap(login.tvRegisterNow)
        val input = LoginScreens.screen(activity, EmailRegisterInputFragment::class.java).mBinding
        // This address has no dot after the "@", so the get-code button stays disabled.
        type(input.editInput, "user@example")
        assertEquals(false, input.btnGetCode.isEnabled)
        // This address is one the backend already has an account for.
        type(input.editInput, "user@example.com")
        LoginScreens.expectToast(RuntimeEnvironment.getApplication().getString(com.ZalleNia.R.string.txt_account_already_registered_please_login)) {
            tap(input.btnGetCode)
        }
        // A null entry shows the backend sent no code to the registered address.
        assertEquals(null, backend.state.sentCodes["user@example.com"])
        assertTrue(LoginScreens.currentFragment(activity) is EmailRegisterInputFragment)
    }
}
