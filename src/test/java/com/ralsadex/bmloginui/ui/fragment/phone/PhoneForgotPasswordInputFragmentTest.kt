/*
 * Walks the phone password reset in the app started with `LoginApp()` and no region argument. The
 * test adds a phone-only user with an old password. It opens the forgot-password input from the
 * login screen and takes the SMS code the backend recorded for that number. It then sets a new
 * password and logs in with it, and compares the stored account token with the backend's value for
 * the user.
 */
package com.ralsadex.bmloginui.ui.fragment.phone

import backend.Backend
import backend.State
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.bmloginui.ui.fragment.LoginMainFragment
import com.ralsadex.libregion.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneForgotPasswordInputFragmentTest {

    @get:Rule
    val app = LoginApp()
    private val backend get() = app.backend

    /** By phone: SMS code of the China account service, checked, new password set, then logged in with it. */
    @Test
    fun resetForgottenPasswordByPhoneThenLogIn() {
        // A fixed number works here because the user added below is looked up by it, both for the
        // sent code and for the token.
        val phone = "13900000001"
        // With email set to null, the account can be reached only by phone.
        backend.state.users.add(State.User().apply { userId = "10202"; email = null; this.phone = phone; password = "Oldpass123" })
        val activity = LoginScreens.openLogin()
        val login = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        // Unlike the global app, nothing waits for a region label before typing.
        type(login.editPhone, phone)
        tap(login.tvLoginType)
        tap(login.tvForgetPsw)

        val input = LoginScreens.screen(activity, PhoneForgotPasswordInputFragment::class.java).mBinding
        // The forgot-password screen must show the number typed on the login screen.
        assertEquals(phone, input.editInput.text.toString())
        tap(input.btnGetCode)
        val code = LoginScreens.screen(activity, PhoneSmsCodeFragment::class.java).mBinding
        // Typing the full code moves on to the reset screen; the `!!` fails the test if no SMS
        // code was recorded.
        type(code.ciSms, backend.state.sentCodes[phone]!!)

        val reset = LoginScreens.screen(activity, PhonePasswordResetFragment::class.java).mBinding
        type(reset.editPwd, "Newpass456")
        type(reset.editPwd2, "Newpass456")
        tap(reset.btnConfirm)

        val back = LoginScreens.screen(activity, LoginMainFragment::class.java).mBinding
        type(back.editPhone, phone)
        type(back.editPwd, "Newpass456")
        // The agreement must be ticked for confirm to log in.
        back.agreementLayout.ivCheck.isChecked = true
        tap(back.tvConfirm)
        idleUntil { LoginScreens.startedActivity()?.getStringExtra("tcl_source_path_xxx") == LoginScreens.HOME }
        // An account token equal to the backend's proves the login used the new password.
        assertEquals(backend.state.user(phone).accessToken, UserHelper.getAccountAccessToken())
    }
}
