/*
 * Walks the email password reset from the login screen to a fresh login, in the app started with
 * the "global" argument. The test adds an email-only user with a known old password to the
 * backend, then drives the screens in order: login, forgot-password input, the email code screen,
 * reset, and back to login. The code comes from the backend's record of sent codes. The last check
 * compares the account token the app stored against the one the backend holds for that user, which
 * shows the new password worked.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import backend.Backend
import backend.State
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.bmloginui.ui.fragment.LoginMainFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailForgotPasswordInputFragmentTest {

    @get:Rule
    val app = LoginApp("global")
    private val backend get() = app.backend

    /** By email: code to the email after the captcha, code checked, new password set, then logged in with it. */
    @Test
    fun resetForgottenPasswordByEmailThenLogIn() {
        // The nanosecond suffix gives the address a new value on each run, so lookups by this
        // email below find only this test's user and code.
        val email = "forgot-${System.nanoTime()}@example.com"
        // The user has no phone and has the password "Oldpass123", so only the email path and the
        // new password can log it in.
        backend.state.users.add(State.User().apply { userId = "10201"; this.email = email; phone = null; password = "Oldpass123" })
        val activity = LoginScreens.openLogin()
        val login = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        // Nothing is typed until the region label reads Singapore, so every step below runs on a
        // screen whose region is already set.
        idleUntil { login.tvCountryRegion.text.toString() == "Singapore" }
        // The same field holds a phone number or an email; here it holds the email, which the
        // forgot-password screen carries over.
        type(login.editPhone, email)
        tap(login.tvLoginType)
        tap(login.tvForgetPsw)

        val input = LoginScreens.screen(activity, EmailForgotPasswordInputFragment::class.java).mBinding
        assertEquals(email, input.editInput.text.toString())
        tap(input.btnGetCode)
        val code = LoginScreens.screen(activity, EmailSmsCodeFragment::class.java).mBinding
        // The `!!` fails the test at once if the backend recorded no code for this email. Typing
        // the whole code moves on to the reset screen without a tap.
        type(code.ciSms, backend.state.sentCodes[email]!!)

        val reset = LoginScreens.screen(activity, EmailPasswordResetFragment::class.java).mBinding
        type(reset.editPwd, "Newpass456")
        type(reset.editPwd2, "Newpass456")
        tap(reset.btnConfirm)

        val back = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        type(back.editPhone, email)
        type(back.editPwd, "Newpass456")
        // The agreement box has to be ticked, or confirm does not log in.
        back.agreementLayout.ivCheck.isChecked = true
        tap(back.tvConfirm)
        // Success is the started activity carrying HOME in its "tcl_source_path_xxx" extra.
        idleUntil { LoginScreens.startedActivity()?.getStringExtra("tcl_source_path_xxx") == LoginScreens.HOME }
        assertEquals(backend.state.user(email).accessToken, com.ralsadex.libregion.UserHelper.getAccountAccessToken())
    }
}
