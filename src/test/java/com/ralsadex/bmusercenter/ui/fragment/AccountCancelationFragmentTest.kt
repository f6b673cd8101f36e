/*
 * Robolectric tests of account deletion from the user centre's account and privacy page (page 2).
 * Each test starts the app and adds a fresh account with its own phone number, so deleting it
 * leaves the shared login account alone. It logs in through the login screen, then passes through
 * the two confirmation steps of AccountCancelationFragment. One test also opens the agreement and
 * privacy entries and checks the page loaded. The other makes the backend fail the deletion and
 * checks the loading dialog and the login state.
 */
package com.ralsadex.bmusercenter.ui.fragment

import com.dalbetia.base.UIDWebView
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmusercenter.UserCenterScreens
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.syroza.mibemex.core.TclDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountCancelationFragmentTest {

    /**
     * Account and privacy opens the user agreement and the privacy policy; deleting the
     * account (two confirmations) removes it on the stand-in and logs out, and it can't log in
     * again.
     */
    @Test
    fun agreementsOpenAndADeletedAccountCanNotLogInAgain() {
        // The returned backend is the one whose state the assertions read later.
        val backend = UserCenterScreens.startApp()
        val user = UserCenterScreens.newAccount(backend, "13900000009")
        // newAccount sets no password, so this is whatever State.User holds by default.
        assertTrue(UserCenterScreens.logIn("13900000009", user.password))

        val activity = UserCenterScreens.openUserCenter(2)
        val privacy = UserCenterScreens.page(activity, AccountPrivacyFragment::class.java).mBinding
        AppHost.tap(privacy.kvUser)
        val agreement = LoginScreens.startedActivity()!!
        // The agreement screen tells the documents apart by agreement_type: 1 for the user
        // agreement here, 2 for the privacy policy below.
        assertEquals(1, agreement.getIntExtra("agreement_type", -1))
        // Moves to the activity just started so its web view can be read.
        val page = AppHost.follow(activity)
        val web = page.window.decorView.findViewById<UIDWebView>(com.ralsadex.bmloginui.R.id.webview).webView
        // The shadow records the last URL the WebView loaded, which must be the agreement address
        // HostHelper returns.
        assertEquals(HostHelper.getUserAgreementUrl().toString(), shadowOf(web).lastLoadedUrl)
        tap(privacy.kvPrivacy)
        assertEquals(2, LoginScreens.startedActivity()!!.getIntExtra("agreement_type", -1))
        // Clears started intents so the later wait on startedPath sees only the route that follows
        // deletion.
        UserCenterScreens.clearStarted()

        tap(privacy.kvAccountCancellation)
        // One fragment class shows both steps, so the first step's instance is kept to notice the
        // switch.
        val first = UserCenterScreens.page(activity, AccountCancelationFragment::class.java)
        tap(first.mBinding.cancelFirstView.findViewById(com.ralsadex.bmusercenter.R.id.btn_right_ensure))
        // Identity, not type, tells the second step apart.
        idleUntil { UserCenterScreens.page(activity) !== first }
        val second = UserCenterScreens.page(activity, AccountCancelationFragment::class.java).mBinding
        tap(second.cancelSecondView.findViewById(com.ralsadex.bmusercenter.R.id.btn_right_ensure))

        // Deletion ends by routing to /login/enter; the backend and login state are checked only
        // after that.
        idleUntil { UserCenterScreens.startedPath() == "/login/enter" }
        assertNull(backend.state.user("13900000009"))
        assertFalse(UserHelper.isLoggedIn())
        UserCenterScreens.clearStarted()

        // Logging in again with the same password stays on the login screen, since the backend no
        // longer holds the account.
        assertFalse(UserCenterScreens.logIn("13900000009", user.password))
        assertFalse(UserHelper.isLoggedIn())
    }

    /** A failed deletion closes the loading dialog and leaves the account logged in. */
    @Test
    fun aFailedDeletionClosesTheLoadingDialog() {
        // TclDialog keeps dialogs in static state; clearing it stops a loading dialog left by an
        // earlier test in this JVM from making isShowing true below.
        TclDialog.dialogMap.clear()
        val backend = UserCenterScreens.startApp()
        val user = UserCenterScreens.newAccount(backend, "13900000008")
        assertTrue(UserCenterScreens.logIn("13900000008", user.password))
        val activity = UserCenterScreens.openUserCenter(2)
        tap(UserCenterScreens.page(activity, AccountPrivacyFragment::class.java).mBinding.kvAccountCancellation)
        val first = UserCenterScreens.page(activity, AccountCancelationFragment::class.java)
        tap(first.mBinding.cancelFirstView.findViewById(com.ralsadex.bmusercenter.R.id.btn_right_ensure))
        idleUntil { UserCenterScreens.page(activity) !== first }
        val second = UserCenterScreens.page(activity, AccountCancelationFragment::class.java).mBinding
        // Two failures are queued because the client retries once; with only one, the retry would
        // succeed and delete the account.
        repeat(2) { backend.failNext("DELETE", "/ac-commerce/app/user/cancels-account", 500) } // the client retries once
        // The tap runs inside expectToast, with the app's generic failure text as the expected
        // toast.
        LoginScreens.expectToast(RuntimeEnvironment.getApplication().getString(com.ZalleNia.R.string.do_fail)) {
            tap(second.cancelSecondView.findViewById(com.ralsadex.bmusercenter.R.id.btn_right_ensure))
        }
        assertFalse(TclDialog.isShowing("loading"))
        // The failed deletion keeps the session.
        assertTrue(UserHelper.isLoggedIn())
    }
}
