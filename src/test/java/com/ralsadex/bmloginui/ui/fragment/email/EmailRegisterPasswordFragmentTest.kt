/*
 * Checks the register password page's rules without going through the earlier steps. The page is
 * opened directly through the navigation host, with an account and a code given as arguments. With
 * the agreement ticked, the test types pairs of passwords: a mismatch, one too short, one with no
 * digit and one with no letter. It then types past the length limit and finally asserts that no
 * register request ever reached the backend.
 */
package com.ralsadex.bmloginui.ui.fragment.email

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.bmloginui.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmailRegisterPasswordFragmentTest {

    @get:Rule
    val app = LoginApp("global")
    private val backend get() = app.backend

    /** The new password needs the same text twice, 8 to 20 characters, a letter and a digit. */
    @Test
    fun passwordRulesAreCheckedBeforeRegistering() {
        val activity = LoginScreens.openLogin()
        // The page is reached by navigating the host fragment directly, with the "account" and
        // "code" arguments the earlier screens would supply.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_main) as NavHostFragment
        host.navController.navigate(R.id.email_register_password_fragment,
            Bundle().apply { putString("account", "rules@example.com"); putString("code", "123456") })
        val ui = LoginScreens.screen(activity, EmailRegisterPasswordFragment::class.java).mBinding
        // Ticking the agreement first means only the password rules can block confirm.
        ui.agreementLayout.ivCheck.isChecked = true
        // This local `app` is the Android Application, used for string lookups, and hides the
        // LoginApp rule field of the same name.
        val app = RuntimeEnvironment.getApplication()

        // The two entries differ in their last character, so confirm stays disabled even though
        // each entry alone passes every rule.
        type(ui.editPwd, "Abcdef12")
        type(ui.editPwd2, "Abcdef13")
        assertFalse(ui.btnConfirm.isEnabled)
        // Each password breaks one rule. "abc123" has 6 characters, under 8. "abcdefgh" has no
        // digit. "12345678" has no letter.
        val rules = mapOf(
            "abc123" to com.ZalleNia.R.string.txt_password_length_error,
            "abcdefgh" to com.ZalleNia.R.string.txt_password_number_error,
            "12345678" to com.ZalleNia.R.string.txt_password_letter_error,
        )
        for ((password, message) in rules) {
            type(ui.editPwd, password)
            type(ui.editPwd2, password)
            LoginScreens.expectToast(app.getString(message)) { tap(ui.btnConfirm) }
        }
        // more than 20 characters cannot be typed
        type(ui.editPwd, "Abcdefghijklmnopqrst12")
        // The 22 typed characters are cut to the first 20, so the trailing "12" is dropped.
        org.junit.Assert.assertEquals("Abcdefghijklmnopqrst", ui.editPwd.text.toString())
        // The app is left to settle before the last check, so any request still under way would
        // reach the backend first.
        LoginScreens.settle()
        assertNull(backend.lastRequest("/identify/register"))
    }
}
