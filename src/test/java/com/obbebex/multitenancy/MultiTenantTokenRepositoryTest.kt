/*
 * Checks that an IoT request made with an expired service token succeeds after a new service token
 * is issued through a refreshed account token. It also checks that when the refresh token has
 * expired too, the app signs out to the login screen. setUp registers the probe route, which
 * answers "200" for an accessToken header the backend knows and "10021" otherwise, and then logs
 * in. probe() runs each call off the main thread while pumping the main looper.
 */
package com.obbebex.multitenancy

import android.os.Looper
import backend.Backend
import com.ralsadex.bmloginui.LoginApp
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.libregion.UserHelper
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import l8.IotApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET

/** The multi-tenant service token, refreshed when the stand-in says it expired. */
@RunWith(RobolectricTestRunner::class)
class MultiTenantTokenRepositoryTest {

    /** An IoT request of a logged-in user (the stand-in checks its service token). */
    interface ProbeApi {
        /**
         * The path is relative, so it resolves against the base URL that IotApi.createService
         * uses.
         */
        @GET("probe/iot")
        suspend fun probe(): IotBaseBean<Any>
    }

    @get:Rule
    val app = LoginApp("global")
    private val backend get() = app.backend
    private val email = "user@example.com"

    @Before
    fun setUp() {
        // Registered before the login, so every probe reaches this handler.
        backend.on("GET", "/probe/iot") { call ->
            if (backend.state.userOfToken(call.request.header("accessToken")) != null) Backend.iotOk("fine")
            else Backend.iotError("10021", "service token expired")
        }
        LoginScreens.emailLogin(email, "Passw0rd!")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    private fun probe(): String? {
        // Blocks on a pool thread, because blocking the main thread would stall posts to the main
        // looper that the call may wait for.
        val call = CompletableFuture.supplyAsync { runBlocking { IotApi.createService(ProbeApi::class.java).probe() } }
        // Idles the main looper every 10 ms until the future completes, so main-thread posts
        // during the call, such as a token refresh's, can run.
        while (!call.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The code the app receives: "200" on success or "10021" once renewal fails.
        return call.get().code
    }

    @Test
    fun expiredServiceTokenIsRenewedWithARefreshedAccountToken() {
        val user = backend.state.user(email)
        val oldServiceToken = user.serviceToken
        val oldRefreshToken = user.refreshToken
        assertEquals("200", probe())

        // Only the service token expires here, and the refresh token is still valid.
        backend.state.expire(oldServiceToken)
        assertEquals("200", probe())
        // user is the backend's live record, so its fields now hold the reissued tokens.
        assertNotEquals(oldServiceToken, user.serviceToken)
        assertNotEquals(oldRefreshToken, user.refreshToken)
        // The app keeps the new tokens: the service token as its IoT access token, plus both
        // account tokens.
        assertEquals(user.serviceToken, UserHelper.getIotAccessToken())
        assertEquals(user.refreshToken, UserHelper.getAccountRefreshToken())
        assertEquals(user.accessToken, UserHelper.getAccountAccessToken())
    }

    @Test
    fun expiredRefreshTokenLogsOutToTheLoginScreen() {
        val user = backend.state.user(email)
        // With both tokens expired there is no way to renew.
        backend.state.expire(user.refreshToken)
        backend.state.expire(user.serviceToken)

        // The error code reaches the caller unchanged.
        assertEquals("10021", probe())
        LoginScreens.idleUntil { LoginScreens.startedActivity() != null }
        // The login screen's route path arrives in the started intent under this extra key.
        assertEquals("/login/enter", LoginScreens.startedActivity()!!.getStringExtra("tcl_source_path_xxx"))
        assertFalse(UserHelper.isLoggedIn())
    }
}
