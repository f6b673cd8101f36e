/*
 * Robolectric test of UserCenterViewModel.loadUserInfo against the test backend. After a login it
 * posts a successful Result with the account's phone and the backend's nickname. Once the backend
 * expires the access token, the next load posts a failure.
 */
package com.ralsadex.bmusercenter.viewmodel

import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmusercenter.UserCenterScreens
import com.ralsadex.libregion.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserCenterViewModelTest {

    /** The user details come from the stand-in; a token it no longer takes gives a failure. */
    @Test
    fun loadsTheLoggedInUserAndFailsOnceTheTokenIsGone() {
        val backend = UserCenterScreens.startApp()
        assertTrue(UserCenterScreens.logIn("13800000000", "Passw0rd!"))
        // Built directly on the application rather than obtained through a provider.
        val model = UserCenterViewModel(UserCenterScreens.app)

        model.loadUserInfo()
        idleUntil { model.userIocInfoLiveData.value != null }
        val user = model.userIocInfoLiveData.value!!.getOrThrow()
        assertEquals("13800000000", user.phoneNumber)
        assertEquals(backend.state.user("13800000000").nickname, user.username)

        // Expires the token the app holds now, so the backend rejects the next request.
        backend.state.expire(UserHelper.getAccountAccessToken())
        model.loadUserInfo()
        // The LiveData keeps its last value, so the wait is for that value to become a failure.
        idleUntil { model.userIocInfoLiveData.value!!.isFailure }
    }
}
